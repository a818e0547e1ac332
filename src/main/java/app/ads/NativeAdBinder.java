/*
 * Extends the holder's wiring with optional native ad asset views found by tag: star rating, body,
 * icon, price, store and advertiser. Each is registered only when the layout has it.
 */
package app.ads;

import android.view.View;

public class NativeAdBinder  extends NativeAdViewHolder{

    public NativeAdBinder(View view) {
        super(view);
        // adView is used without a null check, so a layout with any of these tags needs the
        // unifiedNativeAdView tag too.
        if(view.findViewWithTag("ad_stars") !=null) {
            adView.setStarRatingView(view.findViewWithTag("ad_stars"));
        }

        if(view.findViewWithTag("ad_body") !=null) {
            adView.setBodyView(view.findViewWithTag("ad_body"));
        }

        if(view.findViewWithTag("ad_icon") !=null) {
            adView.setIconView(view.findViewWithTag("ad_icon"));
        }
        if(view.findViewWithTag("ad_price") !=null) {
            adView.setPriceView(view.findViewWithTag("ad_price"));
        }
        if(view.findViewWithTag("ad_store") !=null) {
            adView.setStoreView(view.findViewWithTag("ad_store"));
        }

        if(view.findViewWithTag("ad_advertiser") !=null) {
            adView.setAdvertiserView(view.findViewWithTag("ad_advertiser"));
        }
    }
}
