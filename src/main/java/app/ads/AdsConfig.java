/*
 * Keeps ad unit ids in private shared preferences and refreshes them from Firebase Remote Config.
 * initialize reports readiness at once when ids were saved before this instance was built, and
 * then always starts a fetch. A successful fetch activates the values, overwrites each stored id
 * that came back non-blank and sets the first-load flag. The callback therefore fires at most once
 * per initialize call, and a failed fetch is only logged.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AdsConfig {
    interface ConfigCallback {
        void onConfigReady();
    }

    private Context appContext;

    /**
     * Each key names both the stored preference and, after the prefix, the remote parameter, so
     * renaming one changes where both are read.
     */
    private String bannerKey = "banner_id";
    private String interstitialKey = "interstitial_id";
    private String nativeKey = "naitve_id";
    private String firstLoadKey = "first_load";
    private String rewardKey = "reward_id";
    private String appIdKey = "app_id";
    private String configPrefix;
    private final FirebaseRemoteConfig remoteConfig;
    private ConfigCallback listener;
    /**
     * Read once in the constructor and not updated after a fetch, so it tells whether ids existed
     * before this instance started.
     */
    private boolean firstLoadDone;
    private SharedPreferences prefs;

    /**
     * Returned by the test getters, which AdsManager uses instead of the stored ids in test mode.
     */
    String testAppId = "ca-app-pub-3940256099942544~3347511713";
    String testBannerId = "ca-app-pub-3940256099942544/6300978111";
    String testInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    String testNativeId = "ca-app-pub-3940256099942544/1044960115";

    /**
     * Minimum fetch interval in seconds, so values cached within the last hour can be reused
     * without a network request.
     */
    long cacheDuration = 3600;

    public AdsConfig(Context context, ConfigCallback callback, String configPrefix) {
        appContext = context;
        this.configPrefix = configPrefix;
        listener = callback;
        prefs = getPrefs();
        firstLoadDone = prefs.getBoolean(firstLoadKey,false);
        remoteConfig  = FirebaseRemoteConfig.getInstance();
    }
    private String remoteKey(FirebaseRemoteConfig config,String key){
        // Dots in the prefix become underscores before the key is appended, e.g. prefix a.b and
        // key banner_id read the parameter a_b_banner_id. replaceAll takes a regex, hence the
        // escaped dot.
        return config.getString(configPrefix.replaceAll("\\.","_") + "_"+key);
    }
    private void saveRemoteValues(FirebaseRemoteConfig config) {

        // Only non-blank remote values overwrite stored ids, so a parameter absent from the remote
        // config keeps the previously saved id.
        if(!isBlank(remoteKey(config,appIdKey))) setAppId(remoteKey(config,appIdKey));

        if(!isBlank(remoteKey(config,rewardKey))) setRewardId(remoteKey(config,rewardKey));
        if(!isBlank(remoteKey(config,bannerKey))) setBannerId(remoteKey(config,bannerKey));
        if(!isBlank(remoteKey(config,interstitialKey))) setInterstitialId(remoteKey(config,interstitialKey));
        if(!isBlank(remoteKey(config,nativeKey))) setNativeId(remoteKey(config,nativeKey));
        // Set after any successful fetch, even one where every remote value was blank.
        prefs.edit().putBoolean(firstLoadKey,true).commit();
    }

    private void fetchRemoteConfig() {
        remoteConfig.fetch(cacheDuration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            remoteConfig.activate();
                            saveRemoteValues(remoteConfig);
                            // With saved ids, initialize has already fired the callback, so it is
                            // not fired a second time here.
                            if(!firstLoadDone) {
                                listener.onConfigReady();
                            }

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();

            }
        });
    }
    public static boolean isBlank(String str) {
        return (str == null  || TextUtils.isEmpty(str));
    }
    public String getAppId() {

        // Each id getter returns null until that id has been saved.
        return prefs.getString(appIdKey,null);
    }
    public String getBannerId() {
        return prefs.getString(bannerKey,null);
    }

    public SharedPreferences getPrefs() {
        return appContext.getSharedPreferences(appContext.getPackageName() +".ads.sdk",Context.MODE_PRIVATE);
    }

    public String getInterstitialId() {
        return prefs.getString(interstitialKey,null);
    }

    public String getNativeId() {
        return prefs.getString(nativeKey,null);
    }

    public String getTestAppId() {
        return testAppId;
    }

    public String getTestBannerId() {
        return testBannerId;
    }

    public String getTestInterstitialId() {
        return testInterstitialId;
    }

    public String getTestNativeId() {
        return testNativeId;
    }
    public boolean isFirstLoad(){
        return prefs.getBoolean(firstLoadKey,false);
    }
    public void setAppId(String key) {
        prefs.edit().putString(appIdKey,key).commit();
    }

    public void setBannerId(String key) {
        prefs.edit().putString(bannerKey,key).commit();
    }

    public void setInterstitialId(String key) {
        prefs.edit().putString(interstitialKey,key).commit();
    }

    public void setNativeId(String key) {
        prefs.edit().putString(nativeKey,key).commit();
    }
    public void setRewardId(String key) {
        prefs.edit().putString(rewardKey,key).commit();
    }

    public void initialize() {
        if(firstLoadDone) {
            listener.onConfigReady();
        }

        fetchRemoteConfig();
    }
}
