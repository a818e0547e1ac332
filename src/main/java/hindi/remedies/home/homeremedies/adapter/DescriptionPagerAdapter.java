/*
 * Builds the pages of a detail pager, one per HomeBean, on top of an ad-aware pager base. Each
 * page gets an HTML description in a WebView styled for day or night, a title and a category
 * label. It also gets an optional buy-now link, a main image from a URL or from a drawable named
 * in the local database, a company-logo strip and a delayed native ad. The webView field holds the
 * most recently built page's WebView and loadDescription writes into it, so those two steps must
 * stay in that order.
 */
package hindi.remedies.home.homeremedies.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ads.AdsPagerAdapter;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.activity.PhotoActivity;
import hindi.remedies.home.homeremedies.bean.HomeBean;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;
import hindi.remedies.home.homeremedies.helpers.AppUtils;
import hindi.remedies.home.homeremedies.helpers.BrandLogos;
import hindi.remedies.home.homeremedies.helpers.StringUtils;

import homeopathic.se.rogo.ka.ilaj.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DescriptionPagerAdapter extends AdsPagerAdapter {

    private ArrayList<HomeBean> items;
    private LayoutInflater inflater;
    /**
     * Reassigned for each page built; earlier pages keep their own WebView, but this field no
     * longer points to them.
     */
    WebView webView;
    /**
     * Also passed to CompanyLogoHelper as its hide flag, so pages that show buy-now hide the
     * company logos.
     */
    private boolean showBuyNow;
    private String source = "";
    private boolean dayMode;
    private Picasso picasso;
    private Activity activity;
    private HashMap<Integer, String> categoryNames;

    public DescriptionPagerAdapter(Activity context, ArrayList<HomeBean> items, int fontSize, boolean showBuyNow){
        super(items, R.layout.native_pager_ad_app_install, context);
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.showBuyNow = showBuyNow;
        picasso = RemedyApplication.getInstance().picasso;
        activity = context;
        categoryNames = BrandLogos.getInstance().getCategoryNames();
    }

    public void pageSelected(int position) {

    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The key object is the page view itself, as isViewFromObject assumes.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is recreated on notifyDataSetChanged()
        return POSITION_NONE;
    }

    @Override
    protected View createItemView(ViewGroup collection, final int position) {
        final HomeBean bean = items.get(position);
        View group = inflater.inflate(R.layout.layout_desc_item, collection, false);
        // Must be assigned before loadDescription runs, because that method writes into this
        // field.
        webView = group.findViewById(R.id.tv_desc);
        loadDescription(bean.getDescription());
        ( (TextView) group.findViewById(R.id.tv_title)).setText(bean.getTitle());
        TextView categoryView = group.findViewById(R.id.item_tv_category);
        // A null or empty categoryId has no name; any other must parse as an int. A missing or
        // empty name hides the label.
        String categoryName = StringUtils.isNullOrEmpty(bean.getCategoryId()) ? null : categoryNames.get(Integer.parseInt(bean.getCategoryId()));
        boolean isEmpty = StringUtils.isNullOrEmpty(categoryName);
        if(isEmpty){
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(categoryName.trim());
        }
        // dayMode is read only while a page is built. Because getItemPosition forces recreation,
        // notifyDataSetChanged applies a new mode to every page.
        int backResource = dayMode ? R.drawable.rounded_corner : R.drawable.rounded_corner_black;
        categoryView.setBackgroundResource(backResource);
        int textColor = dayMode ? ContextCompat.getColor(activity, R.color.colorPrimaryDark) : Color.WHITE;
        categoryView.setTextColor(textColor);
        TextView buyNowView = group.findViewById(R.id.tv_buy_now);
        // The link needs both the flag and a non-empty product image URL, which is also the
        // address it opens.
        if(showBuyNow && !StringUtils.isNullOrEmpty(bean.getProductImageUrl())) {
            buyNowView.setVisibility(View.VISIBLE);
            buyNowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(bean.getProductImageUrl());
                }
            });
        } else buyNowView.setVisibility(View.GONE);
        ImageView imageView = group.findViewById(R.id.iv_main);
        if(StringUtils.isNullOrEmpty(bean.getImage())){
            // With no image URL the page falls back to a drawable whose name the database stores
            // for the category; with no stored name a large placeholder is shown.
            String image = RemedyApplication.getInstance().getDatabase().getImageName(items.get(position).getCategoryId());
            if (StringUtils.isNullOrEmpty(image)) {
                imageView.setImageResource(R.drawable.place_holder_big);
            } else {
                String drawableName = "@drawable/" + image;
                // getIdentifier turns "@drawable/<name>" into a resource id in this app's package,
                // so the stored name must match a drawable there.
                int resourceId = activity.getResources().getIdentifier(drawableName, null, activity.getPackageName());
                imageView.setImageDrawable(activity.getResources().getDrawable(resourceId));
            }
        } else {
            RequestCreator creator = picasso.load(AppUtils.getImageUrl(bean, showBuyNow));
            creator.placeholder(R.drawable.place_holder);
            creator.into(imageView);
            // Only remote images get the tap-to-enlarge listener.
            setItemClickListener(imageView, position);
        }
        // A fresh helper is made per page and bound at once, since each page is built here and not
        // rebound.
        CompanyLogoHelper helper = new CompanyLogoHelper(activity, group, source, showBuyNow);
        helper.bind(bean);

        RelativeLayout adLayout = group.findViewById(R.id.rl_ads_item_pager);
        // The ad slot is optional in the layout, so a missing container skips the ad.
        if(adLayout != null){
            AppUtils.bindAdWithDelay(activity, adLayout, true, R.layout.native_list_ad_app_install);
        }
        // Tags the page with its position, for example "pager_item3" for position 3, so it can be
        // found by tag inside the pager.
        group.setTag("pager_item" + position);
        return group;
    }

    private void setItemClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhoto(position, v);
            }
        });
    }

    private void loadDescription(String content) {
        // Applies the user's saved web font size as text zoom before the content loads.
        webView.getSettings().setTextZoom(AppPrefs.getWebFontSize(activity));
        String textColor = "#FFF", backColor = "#000";
        if (dayMode) {
            textColor = "#000";
            backColor = "#FFF";
        }
        // Content is placed in the body as raw HTML. The default is white on black, swapped to
        // black on white in day mode.
        content = "<html><head><style type=\"text/css\">body{color: " + textColor + "; background-color: " + backColor + "}</style></head><body>" + content + "</body></html>";
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void openUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }


    public void setSource(String source){
        this.source = source;
    }

    private void openPhoto(int position, View view) {
        final HomeBean bean = items.get(position);
        // A page with no remote image opens nothing.
        if(!StringUtils.isNullOrEmpty(bean.getImage())) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "profile");
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("query", bean.getTitle());
            intent.putExtra("data", AppUtils.getImageUrl(bean, showBuyNow));
            // The startActivity form that takes an options bundle exists from API 16, so older
            // devices open the photo screen without the shared-element transition named "profile".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                activity.startActivity(intent, options.toBundle());
            } else {
                activity.startActivity(intent);
            }
        }
    }

    public void setDayMode(boolean dayMode) {
        this.dayMode = dayMode;
    }
}
