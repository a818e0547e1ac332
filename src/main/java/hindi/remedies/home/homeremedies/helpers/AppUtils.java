/*
 * Static helpers that the screens call for date formatting, image URL building, ad placement, Play
 * Store links, sharing and opening an article's detail screen. The date helpers turn yyyy-MM-dd
 * into dd-MM-yyyy, the form ArticleDatabase writes into updated_at. The ad helpers go through the
 * shared instance from RemedyApplication or AdsManager and do nothing when it is null. The store
 * helpers try a market: URI first and fall back to a web URL when no app handles it.
 * openDescription builds the SQL filter that it passes, along with the article id, to
 * DescActivity.
 */
package hindi.remedies.home.homeremedies.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.adssdk.nativead.NativeAdsUIUtil;

import app.ads.AdsManager;
import app.ads.NativeAdBinder;
import app.ads.NativeAdViewHolder;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.activity.DescActivity;
import hindi.remedies.home.homeremedies.bean.HomeBean;

import homeopathic.se.rogo.ka.ilaj.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /**
     * Formats the current time as yyyy-MM-dd and parses that text back, which drops the time of
     * day, then formats the result as dd-MM-yyyy. It is package-private, and ArticleDatabase calls
     * it for notification dates.
     */
    static String getTodayDate() {
        String date = "";

        DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        try {
            Date todayDate = isoFormat.parse(isoFormat.format(new Date()));
            date = format.format(todayDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return date;
    }

    public static void openDeveloperPage(Context context) {
        Uri uri = Uri.parse("market://developer?id=Example Developer");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The three flags are distinct bits, so adding them gives the same value as OR-ing them.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY +
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT +
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Runs when no app handles market: URIs and opens the web store page instead; a
            // failure here is not caught and reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=Example Developer")));
        }
    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as a month of 13, which prints the
     * stack trace and returns "". Null or empty input also returns "". DateFormat.parse(String)
     * reads only a leading date, so trailing text after a valid date is ignored.
     */
    public static String convertDateFormat(String sDate) {
        String date = "";
        if (!StringUtils.isNullOrEmpty(sDate)) {
            DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
            isoFormat.setLenient(false);
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            format.setLenient(false);
            try {
                Date parsedDate = isoFormat.parse(sDate);
                date = format.format(parsedDate);
                System.out.println(format.format(parsedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Joins the base URL from AppPrefs to a fixed path with no separator added. For a category the
     * result is base + "cat_img/" + image. Otherwise, for id 7 and image a.jpg, it is base +
     * "product/prod_7/a.jpg".
     */
    public static String getImageUrl(HomeBean bean, boolean isCategory) {
        String mainUrl = "";
        if (isCategory) {
            mainUrl = String.format(AppPrefs.getImageUrl(RemedyApplication.getInstance()) + "cat_img/%s", bean.getImage());
        } else {
            mainUrl = String.format(AppPrefs.getImageUrl(RemedyApplication.getInstance()) + "product/prod_%s/%s", bean.getId(), bean.getImage());
        }
        return mainUrl;
    }

    /**
     * Inflates the layout without a parent and removes whatever the container held, so only one ad
     * view is present. It then wraps the container, not the inflated view, in a NativeAdBinder.
     */
    private static NativeAdViewHolder createAdHolder(RelativeLayout adContainer, int layout) {
        View adLayout = LayoutInflater.from(adContainer.getContext())
                .inflate(layout, null, false);
        adContainer.removeAllViews();
        adContainer.addView(adLayout);
        return new NativeAdBinder(adContainer);
    }

    /**
     * Despite its name, this passes the container to the ads manager's showBanner. It does nothing
     * unless the manager, the container and the activity are all non-null.
     */
    public static void showNativeAd(RelativeLayout adContainer, Activity activity) {
        if (RemedyApplication.getInstance().getAdsManager() != null) {
            if (adContainer != null && activity != null) {
                RemedyApplication.getInstance().getAdsManager().showBanner(adContainer, activity);
            }
        }
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || TextUtils.isEmpty(string);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller must be on a thread that
     * has one, normally the main thread. The inflate-and-bind work runs 100 ms later, and the
     * container null check happens only at that time.
     */
    public static void bindAdWithDelay(Activity activity, final RelativeLayout adContainer, final boolean hasInternet, final int adLayout) {
        AdsManager adsManager = AdsManager.getInstance();
        if (adsManager == null || activity == null) {
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    NativeAdViewHolder holder = AppUtils.createAdHolder(adContainer, adLayout);
                    NativeAdsUIUtil.bindUnifiedNativeAd(activity, holder, hasInternet);
                }
            }
        }, 100);
    }

    /**
     * Appends an id condition to any existing filter and quotes the id with sqlEscapeString. For
     * filter "cat_id=2" and id 5 the query extra becomes "cat_id=2 AND id='5'"; with an empty
     * filter it is just "id='5'".
     */
    public static void openDescription(Context context, String id, String filter, boolean showAyurvedicProducts) {
        if (!StringUtils.isNullOrEmpty(filter)) {
            filter += " AND ";
        }
        filter += ArticleDatabase.idColumn + "=" + DatabaseUtils.sqlEscapeString(id);
        Intent descIntent = new Intent(context, DescActivity.class);
        descIntent.putExtra("data", id);
        descIntent.putExtra("query", filter);
        descIntent.putExtra("Ayurvedic Products", showAyurvedicProducts);
        context.startActivity(descIntent);
    }

    /**
     * Uses the same market-then-web order as openDeveloperPage, but a failure of the web fallback
     * is printed instead of thrown.
     */
    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY +
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT +
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Shares plain text made of a download line with the app name, the web store link for this
     * package, and then the article text. ACTION_SEND is started directly without a chooser, so
     * when no app can handle it an ActivityNotFoundException reaches the caller.
     */
    public static void shareApp(String article, Context context) {
        String appName = context.getResources().getString(R.string.app_name);
        String extraMessage = "Download " + appName + " app. \nLink : ";
        String storeUrl = "http://play.google.com/store/apps/details?id=";
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, extraMessage + storeUrl + context.getPackageName() + " \n \n" + article);
        share.setType("text/plain");
        context.startActivity(share);

    }
}
