// Stands in for Firebase Cloud Messaging's RemoteMessage.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Built straight from a sender, a data map and a body, and its notification carries only a body,
 * unlike the real message's title, icon and other fields.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** A null body means a data-only message (no notification). */
    public RemoteMessage(String from, Map<String, String> data, String body) {
        this.from = from;
        this.data = data == null ? new HashMap<>() : data;
        this.notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getFrom() {
        return from;
    }

    /** The notification part. */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
