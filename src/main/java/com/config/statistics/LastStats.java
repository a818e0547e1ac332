package com.config.statistics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last saved statistics model, kept as JSON in preferences.
 */
public class LastStats {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The saved model, or a new empty one when none is saved or it cannot be parsed.
     */
    public static StatisticsModel getLastStats(Context context) {
        String json = prefs(context).getString("last_stats", null);
        StatisticsModel model = json == null ? null : StatsJsonCreator.fromJson(json);
        return model != null ? model : new StatisticsModel();
    }

    public static void setLastStats(Context context, StatisticsModel model) {
        prefs(context).edit().putString("last_stats", StatsJsonCreator.toJson(model)).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove("last_stats").apply();
    }
}
