/*
 * Checks that ConnectivityReceiver forwards every CONNECTIVITY_ACTION broadcast to its listener.
 * The connection state comes from the active network set on the shadowed ConnectivityManager.
 */
package com.config.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    @Test
    public void forwardsEveryChange() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        StringBuilder calls = new StringBuilder();
        // Each call is recorded as isFirstCheck/isConnected, so the whole sequence compares as one
        // string.
        ConnectivityReceiver receiver = new ConnectivityReceiver((isFirstCheck, isConnected) -> calls.append(isFirstCheck).append('/').append(isConnected).append(' '));
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The final null means there is no active network at all.
        NetworkInfo.State[] states = {NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTING, NetworkInfo.State.DISCONNECTED, null};
        for (NetworkInfo.State state : states) {
            shadowOf(manager).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                    null, ConnectivityManager.TYPE_WIFI, 0, true, state));
            receiver.onReceive(context, change);
        }
        // CONNECTING counts as connected here, while DISCONNECTED and no network both give false;
        // isFirstCheck is false on all four calls.
        assertEquals("false/true false/true false/false false/false ", calls.toString());
    }
}
