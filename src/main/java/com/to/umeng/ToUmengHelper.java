/*
 * Wraps Umeng analytics setup and reporting. init configures the SDK and records success in
 * sHasInitSucc, and getDeviceInfo and onEventObjectDemo only log and return until that flag is
 * set. A missing Umeng library shows up as a caught NoClassDefFoundError, which leaves the flag
 * false.
 */
package com.to.umeng;

import android.app.Application;
import android.content.Context;

import com.to.base.common.MachineUtils;
import com.to.base.common.TLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

public class ToUmengHelper {

    public static final String TAG_UMENG = "TO_UMENG_SDK";

    /**
     * Set only after UMConfigure.init and the setup calls after it return without error; nothing
     * here resets it.
     */
    private static boolean sHasInitSucc = false;

    public static String getDeviceInfo(Context context) {

        if (!sHasInitSucc) {
            TLog.i("ToSdk", TAG_UMENG, "初始化不成功");
            return null;
        }

        String deviceInfo = null;
        try {
            String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
            String mac = DeviceConfig.getMac(context);
            // The result is a JSON-shaped string built by concatenation, for example
            // {"device_id":"id1","mac":"m1"}. Any exception while reading the IDs leaves it null.
            deviceInfo = "{\"device_id\":\"" + deviceId + "\",\"mac\":\"" + mac + "\"}";
            TLog.i("ToSdk", TAG_UMENG, "getDeviceInfo", "设备识别信息", deviceInfo);
        } catch (Exception ignored) {
        }
        return deviceInfo;
    }

    public static void init(Application application, String key, String channel) {
        try {
            // A debuggable build enables Umeng logging and a device-info log after init.
            boolean buildDebug = MachineUtils.isDebuggable(application);

            if (buildDebug) {
                UMConfigure.setLogEnabled(true);
            }

            UMConfigure.init(application, key, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
            TLog.i("ToSdk", TAG_UMENG, "initUmengSDK DONE!", channel);
            sHasInitSucc = true;
            if (buildDebug) {
                ToUmengHelper.getDeviceInfo(application);
            }
        } catch (NoClassDefFoundError e) {
            TLog.i("ToSdk", TAG_UMENG, "initUmengSDK", "没有集成UmengSDK或缺少相关aar");
            e.printStackTrace();
        }
    }

    /**
     * Sends one fixed sample event, play_music with four attributes, and logs the map; nothing is
     * sent before a successful init.
     */
    public static void onEventObjectDemo(Context context) {
        if (!sHasInitSucc) {
            TLog.i("ToSdk", TAG_UMENG, "初始化不成功");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("music_type", "popular");
        map.put("singer", "JJ");
        map.put("song_name", "A_Thousand_Years_Later");
        map.put("song_price", 100);
        MobclickAgent.onEventObject(context, "play_music", map);
        TLog.i("ToSdk", TAG_UMENG, "onEventObjectDemo", "已上报一条信息", map);
    }
}
