/*
 * Manages the withdraw home screen widget. It keeps whether a widget is added, and the current
 * scene id, in preferences. It reads the widget scene string from the ad config to answer the
 * scene checks, and asks the system to pin the widget. Adding, removing, pin requests and host
 * launches are reported as dot actions tagged with the scene id, and widget data is fetched for
 * WidgetInfoCallback to turn into widget updates. The scene id set by requestPinWidget is kept in
 * memory and later written by recordWidgetAdded.
 */
package com.to.withdraw.helper;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.to.base.common.RomUtils;
import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.withdraw.widget.ToWithdrawWidget;

public class WithdrawWidgetManager {

    public static final WithdrawWidgetManager INSTANCE = new WithdrawWidgetManager();

    public static WithdrawWidgetManager getInstance() {
        return INSTANCE;
    }

    private WithdrawWidgetManager() {
    }

    /**
     * Starts from the stored current scene, or 0 when none is stored. requestPinWidget overwrites
     * it, while recordWidgetRemoved writes -1 to storage but leaves this field unchanged.
     */
    private String sceneId = SharedPrefs.forName("sp_name_withdraw")
            .getStringOrDefault("sp_key_current_widget_scene", "0");

    /**
     * 是否已添加小组件
     */
    public boolean isWidgetAdded() {
        return SharedPrefs.forName("sp_name_withdraw")
                .getBooleanOrDefault("sp_key_has_widget_added", false);
    }

    /**
     * 是否展示引导页
     */
    public boolean shouldShowSplashScene() {
        boolean should = false;
        String sceneWidgetWithdraw = AdConfigManager.getWithdrawWidgetScene();
        if (TextUtils.isEmpty(sceneWidgetWithdraw)) {
            return false;
        }
        boolean isShowed = SharedPrefs.forName("sp_name_withdraw")
                .getBooleanOrDefault("sp_key_widget_has_splash_showed", false);
        if (!isShowed) {
            // Scene strings are matched by substring, so a value holding several digits, such as
            // 12, enables both the splash scene and scene two.
            should = sceneWidgetWithdraw.contains("1");
        }
        return should;
    }

    /**
     * 返回true，场景二；返回false，场景一
     */
    public boolean isSceneTwo() {
        String sceneWidgetWithdraw = AdConfigManager.getWithdrawWidgetScene();
        if (TextUtils.isEmpty(sceneWidgetWithdraw)) {
            return false;
        }
        return sceneWidgetWithdraw.contains("2");
    }

    public boolean isSceneThree() {
        String sceneWidgetWithdraw = AdConfigManager.getWithdrawWidgetScene();
        if (TextUtils.isEmpty(sceneWidgetWithdraw)) {
            return false;
        }
        return sceneWidgetWithdraw.contains("3");
    }

    /**
     * 记录小组件已经添加过
     */
    public void recordWidgetAdded() {
        SharedPrefs sp = SharedPrefs.forName("sp_name_withdraw");
        // The scene stored here is the one set by the latest requestPinWidget call, or the value
        // loaded when the singleton was created.
        sp.commitString("sp_key_current_widget_scene", sceneId);
        sp.commitBoolean("sp_key_has_widget_added", true);
        DotActionParams dot = new DotActionParams.Builder()
                .actionId("1000000048")
                .value(sceneId)
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), dot, null);
    }

    public void recordWidgetRemoved() {
        SharedPrefs sp = SharedPrefs.forName("sp_name_withdraw");
        sp.commitBoolean("sp_key_has_widget_added", false);
        sp.commitString("sp_key_current_widget_scene", "-1");
        DotActionParams dot = new DotActionParams.Builder()
                .actionId("1000000047")
                .value(sceneId)
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), dot, null);
    }

    public void reportWidgetInfo() {
        String appUserId = "";
        if (SessionManager.getInstance().getUserInfo() != null) {
            appUserId = SessionManager.getInstance().getUserInfo().getAppUserId();
        }
        // Widget data is fetched only when a widget is recorded as added. Without user info, the
        // request is sent with an empty app user id.
        if (isWidgetAdded()) {
            WithdrawApi.fetchWithdrawWidgetsConfig(appUserId, new WidgetInfoCallback(this));
        }
    }


    /**
     * 向系统请求添加到桌面小组件
     */
    public void requestPinWidget(Context context, String sceneId) {
        // Returns early when a widget is already recorded, leaving sceneId untouched. Otherwise
        // the scene is stored before the version and ROM checks, so it is kept even when no pin
        // request is made.
        if (getInstance().isWidgetAdded()) {
            TLog.i("ToWithdrawManager", "提现widget已经添加，不重复添加");
            return;
        }
        this.sceneId = sceneId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !RomUtils.isPinBlockedRom()) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager == null) {
                return;
            }

            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                try {
                    ComponentName componentName = new ComponentName(context, ToWithdrawWidget.class);
                    appWidgetManager.requestPinAppWidget(componentName, null, null);
                    // The pin request is sent whenever the system supports it, but the dot action
                    // is reported only when isPinWidgetSupported also holds. Any exception from
                    // the request skips the report.
                    if (isPinWidgetSupported(context)) {
                        DotActionParams dot = new DotActionParams.Builder()
                                .actionId("1000000049")
                                .value(this.sceneId)
                                .build();
                        WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), dot, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 拉起宿主app
     */
    public void launchHostApp(Context context, Intent intent) {
        DotActionParams dot = new DotActionParams.Builder()
                .actionId("1000000046")
                .value(this.sceneId)
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), dot, null);
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is added because the given context may not be an activity, and
        // starting an activity from such a context requires a new task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * 是否支持请求添加到桌面小组件
     */
    public boolean isPinWidgetSupported(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // True on Android O and above when the ROM is on the supported list. It is also true on
        // Android Q exactly when the ROM is on the Q list and the system reports pin support.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && (RomUtils.isPinSupportedRom()
                || (RomUtils.isPinSupportedRomOnQ() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()));
    }


}
