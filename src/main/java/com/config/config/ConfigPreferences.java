package com.config.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {

    /**
     * The config library's one preference file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Statistics are on unless the preference has been turned off.
     */
    public static boolean isEnableStatistics(Context context) {
        return getPrefs(context).getBoolean("enable_statistics", true);
    }
}
