// Stand-in for the Umeng common SDK's DeviceConfig (com.umeng.commonsdk.statistics.common), which
// is not available here. The device id is generated once and kept for the install in the stand-in's
// own preferences; the MAC address is the one the Wi-Fi service reports.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.UUID;

public class DeviceConfig {

    private static final String PREFS = "umeng_stand_in_device";
    private static final String KEY_DEVICE_ID = "device_id";

    public static synchronized String getDeviceIdForGeneral(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info = wifi.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }
}
