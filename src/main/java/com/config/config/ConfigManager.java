package com.config.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.config.util.Logger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

/**
 * Single manager for requests to the hosts named in remote config. Each request carries the
 * security code, the encrypted uuid and the app-level stats as headers, and its answer is
 * delivered on the main thread.
 */
public class ConfigManager {

    private static ConfigManager instance;
    private static final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String securityCode;
    private final boolean debug;
    private String uuidEncrypt;
    private String appLevelStats;
    private boolean configLoaded;
    /**
     * True when requests need the encrypted uuid, so config is loaded only once it exists.
     */
    public boolean isSecurityCodeEnc;

    private ConfigManager(String securityCode, String uuidEncrypt, boolean debug) {
        this.securityCode = securityCode;
        this.uuidEncrypt = uuidEncrypt;
        this.debug = debug;
    }

    /**
     * Null until the four-argument form has run.
     */
    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Creates the manager on the first call; later calls return it unchanged.
     */
    public static synchronized ConfigManager getInstance(Context context, String securityCode, String uuidEncrypt, boolean debug) {
        if (instance == null) {
            instance = new ConfigManager(securityCode, uuidEncrypt, debug);
        }
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public ConfigManager setSecurityCodeEnc(boolean securityCodeEnc) {
        this.isSecurityCodeEnc = securityCodeEnc;
        return this;
    }

    public void setSecurityCodeEnc(String uuidEncrypt) {
        this.uuidEncrypt = uuidEncrypt;
    }

    public void setAppLevelStats(String appLevelStats) {
        this.appLevelStats = appLevelStats;
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    public void loadConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch(3600).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                remoteConfig.activate();
                configLoaded = true;
            }
        });
    }

    /**
     * GET of the remote-config value of hostKey followed by endpoint, with params as the query.
     * type is always 0 (GET). success is false on a network error, a non-2xx answer or a missing
     * host.
     */
    public void getData(int type, String hostKey, String endpoint, Map<String, String> params, DataCallback callback) {
        // An empty or blank host leaves no scheme, so parse gives null.
        HttpUrl url = HttpUrl.parse(FirebaseRemoteConfig.getInstance().getString(hostKey) + endpoint);
        if (url == null) {
            deliver(callback, false, null);
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        url = urlBuilder.build();
        Request.Builder request = new Request.Builder().url(url);
        addHeader(request, "security_code", securityCode);
        addHeader(request, "uuid", uuidEncrypt);
        addHeader(request, "stats", appLevelStats);
        if (debug) {
            Logger.d("getData " + url);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    deliver(callback, answer.isSuccessful(), answer.body().string());
                } catch (IOException e) {
                    deliver(callback, false, null);
                }
            }
        });
    }

    private static void addHeader(Request.Builder request, String name, String value) {
        if (value != null) {
            request.header(name, value);
        }
    }

    private void deliver(DataCallback callback, boolean success, String json) {
        handler.post(() -> callback.onResult(success, json));
    }

    public interface DataCallback {
        void onResult(boolean success, String json);
    }
}
