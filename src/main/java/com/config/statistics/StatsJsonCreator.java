/*
 * Converts statistics models to and from JSON with Gson. Each call builds a new Gson that handles
 * only @Expose-marked fields and writes nulls explicitly. Failures are printed and swallowed:
 * fromJson then returns null and toJson returns an empty string.
 */
package com.config.statistics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class StatsJsonCreator {

    public static StatisticsModel fromJson(String json){
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can use it.
        return StatsJsonCreator.<StatisticsModel>fromJson(json, new TypeToken<StatisticsModel>(){});
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        T newT;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
            // For an empty string, Gson itself returns null without reaching the catch.
            newT = gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            newT = null;
            e.printStackTrace();
        }
        return newT;
    }

    public static String toJson(StatisticsModel obj) {
        return toJson(obj, new TypeToken<StatisticsModel>(){});
    }

    public static <T> String toJson(Object obj, TypeToken<T> typeToken) {
        String json;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
            json = gson.toJson(obj, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }
}
