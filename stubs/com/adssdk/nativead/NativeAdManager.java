// Stand-in for the ads SDK's NativeAdManager: init only keeps the native unit id (no ads SDK here).
package com.adssdk.nativead;

import android.content.Context;

public class NativeAdManager {
    private static String nativeUnitId;

    public static void init(Context context, String nativeUnitId) {
        NativeAdManager.nativeUnitId = nativeUnitId;
    }
}
