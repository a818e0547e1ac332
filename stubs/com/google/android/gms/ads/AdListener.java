// Stand-in for Google Mobile Ads' AdListener: empty callbacks that the app overrides (no ads SDK here).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
