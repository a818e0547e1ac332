// Stand-in for the ads SDK's AdsCallBack: told when native ads are cached.
package com.adssdk.util;

public interface AdsCallBack {
    void onNativeAdsCache();
}
