/*
 * Activity base: after the normal back handling it asks the shared interstitial to show, and on
 * destroy it clears this activity's native ad views.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.adssdk.nativead.NativeAdsUIUtil;

public class AdsBaseActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial stays null until the config callback has run initAds, so both it and
        // the manager are checked.
        if (AdsManager.getInstance() != null && AdsManager.getInstance().getInterstitial() != null) {
            AdsManager.getInstance().getInterstitial().show(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeAdsUIUtil.invalidateNativeAds(this);
    }
}
