/*
 * Loads interstitial ads for one unit id and shows them when an activity leaves. show either
 * displays a loaded ad and finishes the activity once the ad is closed, or finishes the activity
 * at once. Each close starts the next load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {
    private Context context;

    private InterstitialAd interstitialAd;
    private Activity activity;
    private int retryCount =0;
    private String adUnitId;

    public InterstitialManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        // A null or empty id leaves interstitialAd null, so show then just finishes the activity.
        if(!AdsManager.isNullOrEmpty(adUnitId)){
            loadAd();
        }

    }
    private void loadAd() {
        // Requires the AdsManager instance to exist; when ads are disabled nothing is loaded.
        if(AdsManager.getInstance().isAdsEnabled()){
             interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.loadAd(AdsManager.buildAdRequest());
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    if(activity!=null) {
                        activity.finish();
                    }

                    loadAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    // At most five retries in a row; onAdLoaded resets the count.
                    if(retryCount< 5) {
                        retryCount++;
                        interstitialAd.loadAd(AdsManager.buildAdRequest());
                    }


                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    retryCount =0;

                }
            });
        }
    }

    public void show(Activity activity) {
        // Kept so onAdClosed can finish the activity that triggered the ad.
        this.activity = activity;
        if(interstitialAd !=null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }else{
            if(activity !=null){
                activity.finish();
            }
        }

    }
}
