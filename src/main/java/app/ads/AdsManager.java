/*
 * Central ad coordinator kept in a static field and reached by the other ad classes through
 * getInstance. Construction loads the config, whose ready callback initializes the Mobile Ads SDK,
 * creates the interstitial manager and sets up native ads, choosing test ids in debug mode and
 * stored ids otherwise. It also places banners, builds the ad requests used by the banner and
 * interstitial loaders, and holds the shared count and interval that CountingAdsActivity uses to
 * space interstitials.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.adssdk.nativead.NativeAdManager;
import com.adssdk.util.AdsCallBack;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

public class AdsManager implements AdsConfig.ConfigCallback{

    public static AdsManager getInstance() {
        // Null until the first AdsManager is constructed; a later construction replaces it.
        return instance;
    }

    private static AdsManager instance;

    private Context context;
    private InterstitialManager interstitial;
    private boolean adsEnabled = true;
    private AdsConfig config;
    private BannerAdLoader  bannerLoader;
    private boolean testMode = false;

    private AdUnitSource adUnitSource;
    private int adCount =0;

    private HashMap<String,AdsCallBack> callbacks = new HashMap<>();

    /**
     * How many counted activity openings must accumulate before a back press may show an
     * interstitial.
     */
    private  int adInterval = 8;



    public AdsManager(Context context,boolean isDebug, String configPrefix) {

        // Set before init because config.initialize can call onConfigReady synchronously, and
        // initAds reads testMode.
        this.testMode = isDebug;
        init(context,configPrefix);

    }
    private void checkConfig() {
        if(!config.isFirstLoad()) {
            config.initialize(); // No config saved yet, so try loading it again
        }
    }
    private void init(Context appContext, String configPrefix) {
        // Assigned before the config starts, since initAds builds an InterstitialManager whose
        // loadAd calls getInstance.
        AdsManager.instance = this;
        context = appContext;

        config = new AdsConfig(appContext, this,configPrefix);
        config.initialize(); // Uses saved ids if present, then fetches remote config

        bannerLoader = new BannerAdLoader();

    }
    private  void initAds() {



        MobileAds.initialize(context,testMode ? config.getTestAppId() : config.getAppId());

        // With no stored interstitial id the InterstitialManager skips loading.
        interstitial = new InterstitialManager(context,testMode? config.getTestInterstitialId() : config.getInterstitialId() );
        NativeAdManager.init(context,testMode ? config.getTestNativeId() : config.getNativeId());


    }

    static boolean isNullOrEmpty(String str) {
        return (str == null  || TextUtils.isEmpty(str));
    }

    @Override
    public void onConfigReady() {
        initAds();
    }

    public InterstitialManager getInterstitial() {
        return interstitial;
    }


    public AdUnitSource getUnitSource() {
        return adUnitSource;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getAdCount() {
        return adCount;
    }
    public static AdRequest buildAdRequest(){
        AdRequest.Builder builder = new AdRequest.Builder();
        // Marks these devices as test devices on every request built here.
        builder.addTestDevice("5E62EBE064E4C61119FB0CB9A7DB46DB");
        builder.addTestDevice("2C502BDCCFA0DF20E4CD1D517A6185DB");
        builder.addTestDevice("A33A4581C994482CD90FB4F780716B11");
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
       return builder.build();
    }
    boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True while the active network is connected or connecting; BannerAdLoader retries only
        // then.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void refreshNativeAds() {

        if(callbacks!=null && callbacks.size() > 0) {

            // Iterates over a copy of the keys so a callback may remove itself through
            // removeCallback without breaking the loop.
            for(String id: callbacks.keySet().toArray(new String[callbacks.keySet().size()])){
                if(callbacks.get(id)!=null){
                    callbacks.get(id).onNativeAdsCache();
                }

            }



        }
    }

    public void removeCallback(String id) {
        callbacks.remove(id);
    }
    public void showBanner(RelativeLayout container, final Activity activity) {

        checkConfig(); // Reloads config if it never finished loading

        if(!adsEnabled)return;

        // The adaptive width comes from the activity, while the AdView itself is created with the
        // stored context.
        final AdSize adSize = bannerLoader.getAdSize(activity);
        bannerLoader.loadBanner(container,testMode? config.getTestBannerId() : config.getBannerId(),adSize,context);


    }

    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}
