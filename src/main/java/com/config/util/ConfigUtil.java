package com.config.util;

import android.content.Context;

import com.config.network.ConnectivityReceiver;

public class ConfigUtil {

    /**
     * The security code sent with requests is the package name.
     */
    public static String getSecurityCode(Context context) {
        return context.getPackageName();
    }

    public static boolean isConnected(Context context) {
        return ConnectivityReceiver.isConnected(context);
    }

    /**
     * Epoch milliseconds as text.
     */
    public static String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
