package com.to.base.config;

import android.text.TextUtils;

import com.to.base.common.TLog;
import com.to.base.core.ActionStatusManager;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.base.optimize.AdOptimizeConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote config: app texts and switches ({@link AppConfig}), ad sources per scene, ad tuning,
 * reward video hooks, action states, the WeChat switch and the skip-ads flag. Fetched at start and
 * every 8 hours ({@code ConfigUpdateScheduler}).
 */
public class AdConfigManager {
    private static final String TAG = "AdConfigManager";

    private static volatile AppConfig config;
    private static volatile RewardVideoHookConfig rewardVideoHookConfig;
    private static volatile boolean skipAd;

    /**
     * Fetches the config and applies it before the callback (may be null) runs.
     */
    public static void fetchConfig(final HttpCallback2<String> callback) {
        WithdrawApi.fetchAppConfig(new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                apply(data);
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                TLog.e("ToSdk", TAG, "fetchConfig", code, msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    static void apply(String data) {
        try {
            JSONObject o = new JSONObject(data);
            JSONObject appConfig = o.optJSONObject("appConfig");
            if (appConfig != null) {
                config = AppConfig.parse(appConfig.toString());
            }
            skipAd = o.optBoolean("skipAd");
            rewardVideoHookConfig = RewardVideoHookConfig.fromJson(o.optJSONObject("rewardVideoHook"));
            AdSourceConfig.getInstance().update(o.optJSONObject("adSources"));
            AdOptimizeConfigManager.getInstance().update(o.optJSONObject("adOptimize"));
            ActionStatusManager.getInstance().update(o.optJSONObject("actionStatus"));
            JSONObject wx = o.optJSONObject("wx");
            if (wx != null) {
                WxConfig.enabled = wx.optBoolean("enabled");
                if (!TextUtils.isEmpty(wx.optString("appId"))) {
                    WxConfig.appId = wx.optString("appId");
                    WxConfig.appSecret = wx.optString("appSecret");
                }
            }
        } catch (JSONException e) {
            TLog.e("ToSdk", TAG, "apply", e);
        }
    }

    /**
     * True when ads are switched off: callers hand out stand-in ads that finish at once.
     */
    public static boolean isSkipAd() {
        return skipAd;
    }

    public static RewardVideoHookConfig getRewardVideoHookConfig() {
        return rewardVideoHookConfig;
    }

    /**
     * Null until the first fetch has succeeded.
     */
    public static AppConfig getConfig() {
        return config;
    }

    /**
     * The same config, read for its withdraw texts and splash switches.
     */
    public static AppConfig getWithdrawConfig() {
        return config;
    }

    /**
     * The widget scenes ("1", "2", "3") in which the withdraw widget is offered.
     */
    public static String getWithdrawWidgetScene() {
        return config != null ? config.withdrawAppWidgetScene : null;
    }
}
