/*
 * Writes debug messages to android.util.Log under the single tag "Config".
 */
package com.config.util;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("Config", message);
    }
}
