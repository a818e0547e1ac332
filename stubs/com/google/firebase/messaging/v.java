// Stands in for Firebase Cloud Messaging's RemoteMessage.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class v {
    private final String from;
    private final Map<String, String> data;
    private final a notification;

    /** A null body means a data-only message (no notification). */
    public v(String from, Map<String, String> data, String body) {
        this.from = from;
        this.data = data == null ? new HashMap<>() : data;
        this.notification = body == null ? null : new a(body);
    }

    public Map<String, String> f() {
        return data;
    }

    public a E() {
        return notification;
    }

    public String i() {
        return from;
    }

    /** The notification part. */
    public static class a {
        private final String body;

        a(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
