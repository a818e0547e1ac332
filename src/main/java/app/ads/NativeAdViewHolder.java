/*
 * Wraps a native ad layout for binding: the root becomes the container, and the view tagged
 * unifiedNativeAdView is looked up. Its media, headline and call-to-action views are registered
 * when present; with no such view, adView stays null and nothing is registered.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {


    public UnifiedNativeAdView adView;
    public RelativeLayout container;


    public NativeAdViewHolder(View v) {
        super(v);

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        container = (RelativeLayout) v;

        adView = (UnifiedNativeAdView) v.findViewWithTag("unifiedNativeAdView");
        if(adView!=null) {
            if(v.findViewWithTag("ad_media") !=null) {
                // The view tagged ad_media must be a MediaView for this cast.
                adView.setMediaView((MediaView) v.findViewWithTag("ad_media"));
            }

            if(v.findViewWithTag("ad_headline") !=null) {
                adView.setHeadlineView(v.findViewWithTag("ad_headline"));
            }
            if(v.findViewWithTag("ad_call_to_action") !=null) {
                adView.setCallToActionView(v.findViewWithTag("ad_call_to_action"));
            }
        }
    }
}
