/*
 * Reports attribution events through AppLog and GameReportHelper. Register, purchase and active
 * each call init(false) first, so the SDK is set up lazily even when the permission-gated init
 * from ToActionManager returned early. Purchase and active are sent once per install, because
 * flags in the sp_name_action SharedPrefs record a completed send and survive restarts. Start-app
 * is not reported.
 */
package com.to.action;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.to.base.AppContext;
import com.to.base.common.TLog;
import com.to.base.common.SharedPrefs;

public final class JrttAction extends AbstractAction {

    public JrttAction(final ActionConfig config) {
        super(config);
    }

    /**
     * A null application is skipped instead of throwing. The callbacks are added on each
     * successful init, which happens at most once per instance.
     */
    private static void registerLifecycleCallbacks(Application application) {
        if (null == application) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new JrttLifecycleCallbacks());
    }

    @Override
    public void onEventRegister() {
        // init(false) skips the permission check; if init fails on a missing appId, the report
        // below is still attempted.
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventRegister");
            GameReportHelper.onEventRegister("wechat", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
        }
    }

    @Override
    public void onEventStartApp() {
    }

    @Override
    public void onEventPurchase() {
        init(false);
        // The flag is written only after the SDK call returns, so a NoClassDefFoundError leaves it
        // false and a later purchase tries again.
        if (!SharedPrefs.forName("sp_name_action").getBoolean("sp_key_event_purchase")) {
            try {
                TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventPurchase");
                GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);
                SharedPrefs.forName("sp_name_action").applyBoolean("sp_key_event_purchase", true);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
            }
        } else {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventPurchase已经被调用过!");
        }
    }

    @Override
    public void onEventActive() {
        init(false);
        try {
            if (SharedPrefs.forName("sp_name_action").getBoolean("sp_key_event_active_app")) {
                TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventActive已经被调用过!");
                return;
            }
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventActive");
            // Activation is reported as a login with an empty method name; as with purchase, the
            // flag is written only after this call returns.
            GameReportHelper.onEventLogin("", true);
            SharedPrefs.forName("sp_name_action").applyBoolean("sp_key_event_active_app", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
        }
    }

    @Override
    public void init(boolean checkPhoneStatePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "已经初始化!");
            return;
        }
        // Without the permission this returns silently, with no result reported and initialized
        // still false, which leaves setup to a later init(false).
        if (checkPhoneStatePermission) {
            if (!hasPhoneStatePermission()) {
                return;
            }
        }

        if (TextUtils.isEmpty(config.jrttAppId)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "今日头条appId为空!");
            reportResult(false, "今日头条appId为空!");
            return;
        }
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "初始化今日头条回传SDK Begin");

            InitConfig initConfig = new InitConfig(config.jrttAppId, config.channel);
            initConfig.setUriConfig(0);
            // AppLog output is routed to TLog through JrttLogger only while TLog logging is on.
            if (TLog.isShowLog()) {
                initConfig.setLogger(new JrttLogger(this));
            }
            initConfig.setAutoStart(true);
            AppLog.init(AppContext.getApplication(), initConfig);
            // Sits after AppLog.init and inside the try, so a missing SDK class skips it too.
            registerLifecycleCallbacks(AppContext.getApplication());

            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "初始化今日头条回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
            reportResult(false, "NoClassDefFoundError，请检查[RangersAppLog-Lite-cn-5.3.0.aar]资源文件是否缺失");
            return;
        }
        initialized = true;
        reportResult(true, "");
    }
}
