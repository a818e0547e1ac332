/*
 * Pager adapter that mixes subclass pages with native ad pages. Items are read as ItemModel: a
 * page whose model id is not 1 comes from createItemView. A null item or model id 1 gets the
 * single shared native ad binder, filled by NativeAdsUIUtil, and shows its container.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.adssdk.nativead.NativeAdsUIUtil;

import java.util.List;

public abstract class AdsPagerAdapter extends PagerAdapter {

    private int layoutId;
    private List items;
    private Activity activity;
    /**
     * One binder and container serve every ad page, so the container is moved between pages rather
     * than recreated.
     */
    NativeAdBinder nativeAdBinder;
    protected abstract View createItemView(ViewGroup parent,int position);

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        View view = null;
        ItemModel item = (ItemModel) items.get(position);

        try {
            if (item != null  && item.getModelId()!= 1) {

                view =createItemView(parent,position);

            } else {
             if(AdsManager.getInstance()!=null) {
                 try {
                     NativeAdsUIUtil.bindUnifiedNativeAd(activity,nativeAdBinder,false);
                     view = nativeAdBinder.container;
                 }catch (Exception e){
                     e.printStackTrace();
                 }
             }
            }

            // addView throws for a view that already has a parent, so the view is detached first.
            if (view != null) {
                try {
                    if (view .getParent() != null && view .getParent() instanceof ViewGroup) {
                        ((ViewGroup) view .getParent()).removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parent.addView(view );
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Null when the page could not be built, including when any step inside the try threw.
        return view;
    }

    public AdsPagerAdapter(List items, int layoutId, Activity activity){
        this.items= items;
        // layoutId must be set before setupAdBinder, which inflates it as the ad layout rather
        // than an item layout.
        this.layoutId = layoutId;
        this.activity = activity;


        if(AdsManager.getInstance()!=null) {
            setupAdBinder(activity);
        }
    }

    public void setupAdBinder(Activity activity) {
        // A RelativeLayout root is required because NativeAdViewHolder casts the view it receives
        // to one.
        RelativeLayout adContainer = new RelativeLayout(activity);
        View adLayout = LayoutInflater.from(activity).inflate(layoutId, null, false);
        adContainer.removeAllViews();
        adContainer.addView(adLayout);
         nativeAdBinder = new NativeAdBinder(adContainer);
    }

}
