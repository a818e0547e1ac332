/*
 * Tells the listener given at construction when network connectivity changes, and isConnected can
 * also be called on its own to read the active network's state. On Lollipop and later, every
 * broadcast is passed on. On older versions, a static last-state flag drops repeated connected
 * reports, so only the first connected broadcast after a disconnect is passed on, while every
 * disconnected broadcast is.
 */
package com.config.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so all receiver instances share it; false means the last report was a disconnect.
     */
    private static Boolean mLastState = false;

    private ConnectivityListener mConnectivityReceiverListener;

    ConnectivityReceiver(ConnectivityListener listener) {
        mConnectivityReceiverListener = listener;
    }

    /**
     * Check network connectivity
     *
     * @param context context
     * @return true if network is connected, else false
     */
    public static boolean isConnected(final Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network; a network that is still connecting counts as
        // connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isConnected = isConnected(context);
            // This receiver always passes false as the first argument.
            mConnectivityReceiverListener.onNetworkStateChanged(false, isConnected);
        } else {
            isConnected = isConnected(context);
            if (!isConnected) {
                isConnected = false;
                // Reset before the check below, so a disconnect is always reported.
                mLastState = isConnected;
            } else {
                isConnected = true;
            }
            // Example: two connected broadcasts in a row. The first sees false, so it stores true
            // and reports. The second returns here.
            if (mLastState) {
                return;
            }
            mLastState = isConnected;
            mConnectivityReceiverListener.onNetworkStateChanged(false, isConnected);
        }
    }
}
