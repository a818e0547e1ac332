package com.config.statistics;

import android.content.Context;

import com.config.config.ConfigPreferences;

/**
 * The last saved statistics model, kept as JSON in preferences.
 */
public class LastStats {

    /**
     * The saved model, or a new empty one when none is saved or it cannot be parsed.
     */
    public static StatisticsModel getLastStats(Context context) {
        String json = ConfigPreferences.getPrefs(context).getString("last_stats", null);
        StatisticsModel model = json == null ? null : StatsJsonCreator.fromJson(json);
        return model != null ? model : new StatisticsModel();
    }

    public static void setLastStats(Context context, StatisticsModel model) {
        ConfigPreferences.getPrefs(context).edit().putString("last_stats", StatsJsonCreator.toJson(model)).apply();
    }

    public static void clear(Context context) {
        ConfigPreferences.getPrefs(context).edit().remove("last_stats").apply();
    }
}
