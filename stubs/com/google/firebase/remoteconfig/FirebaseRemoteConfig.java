// Stand-in for Firebase Remote Config: values come from remote_config.properties on the class path.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Properties activated = new Properties();
    private Properties fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public String getString(String key) {
        return activated.getProperty(key, "");
    }

    /** The cache duration is ignored, the file is read every time. */
    public Task<Void> fetch(long cacheSeconds) {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (in == null) throw new FileNotFoundException("remote_config.properties");
            Properties properties = new Properties();
            properties.load(in);
            fetched = properties;
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** The fetched values become visible at once; true when there were any to activate. */
    public Task<Boolean> activate() {
        boolean activatedNow = fetched != null;
        if (activatedNow) {
            activated.clear();
            activated.putAll(fetched);
            fetched = null;
        }
        return Tasks.forResult(activatedNow);
    }
}
