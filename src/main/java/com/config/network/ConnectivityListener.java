package com.config.network;

/**
 * Told by ConnectivityReceiver when the network state changes; the receiver always passes false
 * as the first argument.
 */
public interface ConnectivityListener {
    void onNetworkStateChanged(boolean isFirstCheck, boolean isConnected);
}
