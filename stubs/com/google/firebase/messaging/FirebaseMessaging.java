// Stands in for Firebase Cloud Messaging's FirebaseMessaging (topic subscription).
package com.google.firebase.messaging;

import d.c.b.b.h.i;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = new HashSet<>();

    public static synchronized FirebaseMessaging d() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** Subscribes to the topic. */
    public i<Void> j(String topic) {
        topics.add(topic);
        i<Void> task = new i<Void>() {
        };
        task.finish(null);
        return task;
    }
}
