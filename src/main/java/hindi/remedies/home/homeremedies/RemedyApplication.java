/*
 * Application object that, at start, opens the article database, prepares image loading,
 * subscribes to a messaging topic and configures push notifications. Other shared services (ads,
 * config, network client, delegate) are built lazily by their getters on first request and kept in
 * fields. initConfig runs once to build the ad and config managers, load config and register
 * syncSecurityCode as the remote config callback.
 */
package hindi.remedies.home.homeremedies;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import app.ads.AdsManager;
import app.network.NetworkClient;
import d.b.a;

import hindi.remedies.home.homeremedies.notification2.NotificationOpenedHandler;
import hindi.remedies.home.homeremedies.notification2.NotificationReceivedHandler;
import hindi.remedies.home.homeremedies.activity.NetworkActivity;
import hindi.remedies.home.homeremedies.helpers.ArticleDatabase;

public class RemedyApplication extends Application {

  private static RemedyApplication instance;
  private ArticleDatabase database;
  public Picasso picasso;
  private ConfigManager configManager;
  private AdsManager adsManager;
  private NetworkClient networkClient;
  private a delegate;
  private boolean initialized = false;

  public static void setDebugMode(boolean enable) {
  }

  public static RemedyApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first so that code run during the steps below can already reach the application through
    // getInstance.
    instance = this;
    setDebugMode(true);
    this.database = ArticleDatabase.getInstance(this);
    database.initDatabase(true);
    this.picasso = Picasso.with(this);

    FirebaseMessaging.getInstance().subscribeToTopic("1.0.8");

    setupPushNotifications();

  }

  private void setupPushNotifications() {
    // Every builder option must be set before init, which is the last call.
    final OneSignal.Builder builderOneSignal = OneSignal.startInit(this);
    builderOneSignal.setNotificationReceivedHandler(new NotificationReceivedHandler());
    builderOneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler());
    builderOneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
    builderOneSignal.unsubscribeWhenNotificationsAreDisabled(true);
    builderOneSignal.autoPromptLocation(true);
    builderOneSignal.init();
  }

  /**
   * Remote config callback that does nothing until getConfigManager has created the manager, and
   * retries loading while config is still missing.
   */
  private void syncSecurityCode() {
    if (configManager != null) {
      configManager.setSecurityCodeEnc(CryptoUtil.getUuidEncrypt(instance));
      if (!configManager.isConfigLoaded()) loadConfigIfNeeded();
    }
  }

  public AdsManager getAdsManager() {
    initAdsManager();
    return adsManager;
  }

  /**
   * The delegate is made from the first activity passed in; later activities get the same object
   * and are not registered with it.
   */
  public a getDelegate(Activity activity) {
    if (this.delegate == null) {
      initDelegate(activity);
    }
    return this.delegate;
  }

  public ConfigManager getConfigManager() {
    if (this.configManager == null) {
      this.configManager =
          ConfigManager.getInstance(this, ConfigUtil.getSecurityCode(this), CryptoUtil.getUuidEncrypt(this),
              false).setSecurityCodeEnc(true);
    }
    return this.configManager;
  }

  /** The network client is made once; a registered activity becomes its listener. */
  public NetworkClient getNetworkClient(Activity activity) {
    if (networkClient == null) {
      networkClient = new NetworkClient(this);
    }
    return networkClient;
  }

  public void registerActivity(NetworkActivity activity) {
    getNetworkClient(activity).setListener(activity, activity);
  }

  public ArticleDatabase getDatabase() {
    return database;
  }

  public void initConfig() {
    // The flag turns repeat calls into no-ops. The config manager is assigned before the remote
    // config callback is registered, so the callback's null check passes.
    if (!this.initialized) {
      initAdsManager();
      this.configManager = getConfigManager();
      loadConfigIfNeeded();
      CryptoUtil.initRemoteConfig(this, this::syncSecurityCode);
      this.initialized = true;
    }
  }

  public void initAdsManager() {
    if (this.adsManager == null) {
      this.adsManager = new AdsManager(this, false, getPackageName());
      adsManager.setAdInterval(4);
      adsManager.setAdCount(4);

    }
  }

  public void initDelegate(Activity activity) {
    if (this.delegate == null) {
      delegate = a.i(activity, 9);
      // The activity is handed to the delegate only for the listener types it implements, and j
      // runs after these registrations.
      if (activity instanceof d.b.h.b_2) {
        delegate.h((d.b.h.b_2) activity);
      }
      if (activity instanceof d.b.h.a) {
        delegate.g(activity.hashCode(), (d.b.h.a) activity);
      }
      delegate.j();
    }
  }

  public void loadConfigIfNeeded() {
    // Loads only when config is not yet loaded and either the encrypted identifier is non-empty or
    // the security code is not encrypted. The right-hand getConfigManager call always runs before
    // loadConfig, so the field read there is set.
    if ((!TextUtils.isEmpty(CryptoUtil.getUuidEncrypt(this)) || !getConfigManager().isSecurityCodeEnc)
        && !getConfigManager().isConfigLoaded()) {
      this.configManager.loadConfig();
    }
  }
}
