/*
 * Counts each creation in the shared AdsManager and lets a back press show the interstitial only
 * once the count reaches the interval, resetting the count to zero; otherwise the activity just
 * finishes.
 */
package app.ads;

import android.os.Bundle;

public class CountingAdsActivity extends AdsBaseActivity {
    @Override
    public void onBackPressed() {

        if(AdsManager.getInstance()!=null && AdsManager.getInstance().getAdInterval() <=AdsManager.getInstance().getAdCount()) {
            super.onBackPressed();
            AdsManager.getInstance().setAdCount(0);
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AdsManager.getInstance()!=null) {
            AdsManager.getInstance().setAdCount(AdsManager.getInstance().getAdCount()+1);
        }
    }
}
