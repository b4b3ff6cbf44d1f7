package com.to.tosdk;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.to.base.common.TLog;

import java.util.Locale;

/**
 * Reads the install channel and tells which attribution platform a channel belongs to. A channel
 * belongs to a platform when its name starts with the platform's key, ignoring case: "jrtt"
 * (AppLog), "gdt", "kshou" (Kuaishou) or "pdd" (PAP), e.g. "jrtt_01" or "GDT".
 */
public final class ToChannelReader {

    private ToChannelReader() {
    }

    /**
     * The channel written into the APK, or "" when the APK holds none or its reader is missing.
     */
    public static String getChannel(Context context) {
        try {
            String channel = HumeSDK.getChannel(context);
            return channel == null ? "" : channel;
        } catch (NoClassDefFoundError e) {
            TLog.d("ToSdk", "ToChannelReader", e.getMessage());
            return "";
        }
    }

    public static boolean isChannelJrtt(String channel) {
        return startsWith(channel, "jrtt");
    }

    public static boolean isChannelGdt(String channel) {
        return startsWith(channel, "gdt");
    }

    public static boolean isChannelKshou(String channel) {
        return startsWith(channel, "kshou");
    }

    public static boolean isChannelPdd(String channel) {
        return startsWith(channel, "pdd");
    }

    private static boolean startsWith(String channel, String key) {
        return !TextUtils.isEmpty(channel) && channel.toLowerCase(Locale.ENGLISH).startsWith(key);
    }
}
