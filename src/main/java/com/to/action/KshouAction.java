/*
 * Reports attribution events through TurboAgent. Register, purchase and active call init(false)
 * first, so setup happens lazily. Start-app does not call init; it reports only a next-day
 * retention event, once per install, and only when the handler is initialized. Next-day status
 * compares calendar dates as yyyyMMdd integers, taking the first init time stored in sp_name_sdk.
 */
package com.to.action;

import android.text.TextUtils;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.to.base.AppContext;
import com.to.base.common.TLog;
import com.to.base.common.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class KshouAction extends AbstractAction {

    public KshouAction(final ActionConfig config) {
        super(config);
    }

    @Override
    public void onEventRegister() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventRegister");
            TurboAgent.onRegister();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    @Override
    public void onEventStartApp() {
        // 首次初始化的次日启动时上报一次次日留存
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventStartApp");
            // Read from the sp_name_sdk store, which this class never writes.
            long firstInitTime = SharedPrefs.forName("sp_name_sdk").getLong("sp_key_first_init_time");
            // Adding 24 hours and formatting as a date gives the calendar day after first init. A
            // first init at 23:00 gives a next day that starts one hour later, and any launch
            // during that whole day matches.
            int nextDay = formatDateAsInt(firstInitTime + 24L * 60 * 60 * 1000);
            int today = formatDateAsInt(System.currentTimeMillis());
            boolean nextDayStay = SharedPrefs.forName("sp_name_action").getBoolean("sp_key_next_day_stay");
            // All three conditions must hold. Start-app never calls init, so an uninitialized
            // handler skips the report without setting the flag and can try again on a later
            // launch that same day.
            if ((today == nextDay) && !nextDayStay && initialized) {
                TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onNextDayStay");
                TurboAgent.onNextDayStay();
                // The flag is set only after TurboAgent returns, so a NoClassDefFoundError leaves
                // it clear.
                SharedPrefs.forName("sp_name_action").applyBoolean("sp_key_next_day_stay", true);
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    @Override
    public void onEventPurchase() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventPurchase");
            TurboAgent.onGameWatchRewardVideo();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    @Override
    public void onEventActive() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventActive");
            TurboAgent.onAppActive();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    @Override
    public void init(boolean checkPhoneStatePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "已经初始化!");
            return;
        }
        // Without the permission this returns with nothing reported and initialized false, so a
        // later init(false) retries.
        if (checkPhoneStatePermission) {
            if (!hasPhoneStatePermission()) {
                return;
            }
        }

        if (TextUtils.isEmpty(config.kshouAppId) || TextUtils.isEmpty(config.kshouAppName)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "快手appId或appName为空!");
            reportResult(false, "快手appId或appName为空!");
            return;
        }

        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "初始化快手回传SDK Begin");
            // Debug output is enabled unconditionally, unlike JrttAction, which ties its logger to
            // TLog.
            TurboConfig turboConfig = TurboConfig.TurboConfigBuilder.create(AppContext.getApplication())
                    .setAppId(config.kshouAppId)
                    .setAppName(config.kshouAppName)
                    .setAppChannel(config.channel)
                    .setEnableDebug(true).build();
            TurboAgent.init(turboConfig);

            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "初始化快手回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
            reportResult(false, "NoClassDefFoundError，请检查[monitorsdk-xxx.aar]资源文件是否缺失");
            return;
        }
        initialized = true;
        reportResult(true, "");
    }

    /**
     * Uses the default time zone. The fixed locale keeps the digits ASCII so Integer.parseInt
     * accepts them, and yyyyMMdd ordering makes later days larger integers.
     */
    private static int formatDateAsInt(final long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Date date = new Date(timeMillis);
        return Integer.parseInt(simpleDateFormat.format(date));
    }
}
