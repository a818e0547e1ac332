package com.config.util;

import android.content.Context;

import com.config.config.ConfigPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.UUID;

public class CryptoUtil {

    /**
     * A random uuid made on the first call and kept in preferences.
     */
    public static synchronized String getUuidSimple(Context context) {
        String uuid = ConfigPreferences.getPrefs(context).getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            ConfigPreferences.getPrefs(context).edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * The encoded uuid kept by initRemoteConfig, "" before it has succeeded.
     */
    public static String getUuidEncrypt(Context context) {
        return ConfigPreferences.getPrefs(context).getString("uuid_encrypt", "");
    }

    /**
     * Fetches and activates remote config; on success keeps the encoded uuid, then runs callback.
     */
    public static void initRemoteConfig(Context context, Runnable callback) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch(3600).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                remoteConfig.activate();
                ConfigPreferences.getPrefs(context).edit().putString("uuid_encrypt", EncryptData.encode(getUuidSimple(context))).apply();
                callback.run();
            }
        });
    }
}
