// Stand-in for the ads SDK's NativeAdsUIUtil: fills a native ad holder with placeholder text (no ads SDK here).
package com.adssdk.nativead;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.ads.NativeAdViewHolder;

public class NativeAdsUIUtil {
    // Activities that have shown a placeholder ad since their last invalidation.
    private static final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static void bindUnifiedNativeAd(Activity activity, NativeAdViewHolder holder, boolean hasInternet) {
        if (holder.adView != null) {
            setText(holder.adView.getHeadlineView(), "Ad");
            setText(holder.adView.getBodyView(), "Ad placeholder");
            setText(holder.adView.getCallToActionView(), "Open");
            holder.adView.setVisibility(View.VISIBLE);
        }
        holder.container.setVisibility(View.VISIBLE);
        activities.add(activity);
    }

    public static void invalidateNativeAds(Activity activity) {
        activities.remove(activity);
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
