// Stand-in for the ads SDK's NativeAdsListAdapter: puts model-id-1 items in a native ad row, the rest in the app's rows.
package com.adssdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.adssdk.nativead.NativeAdsUIUtil;

import java.util.ArrayList;

import app.ads.ItemModel;
import app.ads.NativeAdBinder;
import app.ads.NativeAdViewHolder;

public abstract class NativeAdsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 1;
    private static final int TYPE_ITEM = 0;

    private final Activity activity;
    private final ArrayList<? extends ItemModel> items;
    private final int adLayoutRes;

    public NativeAdsListAdapter(Activity activity, ArrayList<? extends ItemModel> items, int adLayoutRes, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        this.adLayoutRes = adLayoutRes;
    }

    protected abstract void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getModelId() == 1 ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return onAbstractCreateViewHolder(parent, viewType);
        }
        RelativeLayout wrapper = new RelativeLayout(activity);
        wrapper.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View adLayout = LayoutInflater.from(activity).inflate(adLayoutRes, wrapper, false);
        wrapper.addView(adLayout);
        return new NativeAdBinder(wrapper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdsUIUtil.bindUnifiedNativeAd(activity, (NativeAdViewHolder) holder, true);
        }
        onAbstractBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
