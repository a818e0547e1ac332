// Stand-in for Google Mobile Ads' MobileAds: initializing only keeps the app id (no ads SDK here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
