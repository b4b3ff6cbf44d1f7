// Stand-in for HumeSDK (com.bytedance.hume.readapk), the reader of the channel written into the
// APK, which is not available here. This stand-in reads the channel from an empty entry
// "META-INF/channel_<name>" of the installed APK, and answers null when there is none.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HumeSDK {

    private static final String TAG = "HumeSDK";
    private static final String VERSION = "stand-in-1.0";
    private static final String CHANNEL_ENTRY_PREFIX = "META-INF/channel_";

    public static String getVersion() {
        return VERSION;
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(apk);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_ENTRY_PREFIX) && name.length() > CHANNEL_ENTRY_PREFIX.length()) {
                    String channel = name.substring(CHANNEL_ENTRY_PREFIX.length());
                    Log.i(TAG, "getChannel: " + channel);
                    return channel;
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "getChannel: cannot read " + apk + ": " + e.getMessage());
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
        Log.i(TAG, "getChannel: none in " + apk);
        return null;
    }
}
