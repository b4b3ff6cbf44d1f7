package com.to.tosdk;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.to.action.ActionConfig;
import com.to.action.ToActionManager;
import com.to.ad.ToAdManager;
import com.to.base.AppContext;
import com.to.base.common.LogcatSaver;
import com.to.base.common.MachineUtils;
import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.config.AdConfigManager;
import com.to.base.config.update.ConfigUpdateScheduler;
import com.to.base.debug.DebugReporter;
import com.to.base.debug.WeChatConfigChecker;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.tosdk.debuginfo.DebugInfo;
import com.to.tosdk.helper.ExternalSdkHelper;
import com.to.tosdk.helper.OaidHelper;
import com.to.tosdk.helper.SplashAdHelper;
import com.to.umeng.ToUmengHelper;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.external.ExternalPopupManager;

/**
 * The SDK's start: called once from Application.onCreate, in every process. Only the main process
 * goes past the server settings: OAID, analytics, attribution, remote config, ads, the device login
 * and then the withdraw module, the hot-start splash and the external ads.
 */
public final class ToSdk {
    private static final String TAG = "ToSdk";

    /**
     * The Application the SDK was started with; a second call for it does nothing.
     */
    private static Application sApplication;

    private ToSdk() {
    }

    public static void init(Application app, ToSdkConfig config) {
        if (sApplication == app) {
            return;
        }
        sApplication = app;
        if (config == null) {
            config = new ToSdkConfig.Builder().build();
        }
        AppContext.init(app);

        // The debug page's log switch (1 on, 2 off) wins over the config.
        int debugLogType = SharedPrefs.forName("sp_name_debug").getInt("sp_key_debug_log_type");
        TLog.setIsShowLog(debugLogType == 1 || (debugLogType != 2 && config.logEnable));

        // Server environment, app key, device id and channel; the debug page's server and channel win.
        WithdrawApi.init(app, config);
        if (TextUtils.isEmpty(WithdrawApi.channel)) {
            WithdrawApi.channel = ToChannelReader.getChannel(app);
        }
        String channel = WithdrawApi.channel;
        TLog.d(TAG, "init", MachineUtils.getProcessName(app), "channel = " + channel);

        if (!MachineUtils.isMainProcess(app)) {
            return;
        }
        ExternalPopupManager.getInstance().watch(app);
        if (TLog.isShowLog()) {
            LogcatSaver.getInstance(app).startLogcat();
        }
        if (!TextUtils.isEmpty(config.toponAppId) && !TextUtils.isEmpty(config.toponAppKey)) {
            ATSDK.init(app, config.toponAppId, config.toponAppKey);
        }

        SharedPrefs sdkPrefs = SharedPrefs.forName("sp_name_sdk");
        if (sdkPrefs.getLong("sp_key_first_init_time") == -1) {
            sdkPrefs.applyLong("sp_key_first_init_time", System.currentTimeMillis());
        }

        // The OAID must be on its way before attribution starts waiting for it.
        new OaidHelper(new OaidHelper.OaidCallback() {
            @Override
            public void onOaidValid(@NonNull String oaid) {
                WithdrawApi.oaid = oaid;
            }
        }).init(app);

        if (!TextUtils.isEmpty(config.umengAppKey)) {
            ToUmengHelper.init(app, config.umengAppKey, channel);
        }

        ToActionManager.getInstance().configure(ActionConfig.ActionConfigBuilder.create()
                .setActionType(config.actionType)
                .setChannel(channel)
                .setJrttAppId(config.jrttAppId)
                .setGdt(config.gdtUserActionSetId, config.gdtAppSecretKey)
                .setKshou(config.kshouAppId, config.kshouAppName)
                .setPdd(config.pddAppId, config.pddAppSecret)
                .build());

        AdConfigManager.fetchConfig(null);
        ConfigUpdateScheduler.getInstance().start();

        ToAdManager.getInstance().init();

        // The withdraw module and the external ads start once the device login has answered.
        final ToSdkConfig sdkConfig = config;
        WithdrawApi.login(new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                TLog.d(TAG, "login", "success");
                startAfterLogin(sdkConfig);
            }

            @Override
            public void onFailure(int code, String msg) {
                TLog.e(TAG, "login", code, msg);
                startAfterLogin(sdkConfig);
            }
        });

        if (config.internalSplashAdEnable) {
            SplashAdHelper.init(app);
        }

        if (TLog.isShowLog()) {
            DebugReporter.report(new DebugInfo(config.appKey));
            WeChatConfigChecker.check();
        }
    }

    private static void startAfterLogin(ToSdkConfig config) {
        ToWithdrawManager.getInstance().init(config.coinText, config.coinIconRes, config.userAgreementUrl,
                config.privacyPolicyUr, config.appStatementDialogRes, config.exchangeRate);
        // The external-ad state upload needs the login's token.
        ExternalSdkHelper.uploadAdConfig();
        ExternalSdkHelper.startKeepAliveNotification();
    }
}
