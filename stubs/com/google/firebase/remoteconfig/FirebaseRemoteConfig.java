// Stands in for Firebase Remote Config: values come from remote_config.properties on the class path.
package com.google.firebase.remoteconfig;

import d.c.b.b.h.i;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Properties activated = new Properties();
    private Properties fetched;

    public static synchronized FirebaseRemoteConfig g() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public String i(String key) {
        return activated.getProperty(key, "");
    }

    /** Fetch; the cache duration is ignored, the file is read every time. */
    public i<Void> d(long cacheSeconds) {
        i<Void> task = new i<Void>() {
        };
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (in == null) throw new FileNotFoundException("remote_config.properties");
            Properties properties = new Properties();
            properties.load(in);
            fetched = properties;
            task.finish(null);
        } catch (IOException e) {
            task.finish(e);
        }
        return task;
    }

    /** Activate: the fetched values become visible at once. */
    public i<Boolean> b() {
        i<Boolean> task = new i<Boolean>() {
        };
        if (fetched != null) {
            activated.clear();
            activated.putAll(fetched);
            fetched = null;
        }
        task.finish(null);
        return task;
    }
}
