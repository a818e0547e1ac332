/*
 * Sizes and loads banner ads into a caller's RelativeLayout. The AdView is placed in the container
 * at once and placed again when a load succeeds. Failed loads are retried a few times while the
 * network is up.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdLoader {
    /**
     * Shared by every banner this loader starts, and reset by each loadBanner call and each
     * successful load.
     */
    private int retryCount = 0;

    /**
     * Width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360. Without an
     * activity the fixed AdSize.BANNER is returned.
     */
    public AdSize getAdSize(Activity activity) {


        if(activity!=null){
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);

            // The SDK picks the height for the current orientation from that dp width.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        }

        return AdSize.BANNER;
    }

    void loadBanner(final RelativeLayout bannerLayout, String adId, final AdSize  size, final Context context) {
        if (AdsConfig.isBlank(adId) || context == null || bannerLayout == null) {
            return;
        }
        retryCount = 0;
        final AdView adView = new AdView(context);
        adView.setAdUnitId(adId);
        adView.setAdSize(size);
        adView.loadAd(AdsManager.buildAdRequest());
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retries stop once three have been made and run only while a network is
                // available; the AdsManager instance must already exist.
                if(retryCount< 3 && AdsManager.getInstance().isNetworkAvailable()) {
                    retryCount++;
                    adView.loadAd(AdsManager.buildAdRequest());
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                retryCount = 0;
                if (bannerLayout != null) {
                    // Removing all children first detaches this adView too, so adding it again
                    // does not throw.
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(adView);
                }

            }
        });
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout.addView(adView);
        }

    }

}
