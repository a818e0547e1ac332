package com.config.config;

import android.content.Context;

public class ConfigPreferences {

    /**
     * Statistics are on unless the preference has been turned off.
     */
    public static boolean isEnableStatistics(Context context) {
        return context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
                .getBoolean("enable_statistics", true);
    }
}
