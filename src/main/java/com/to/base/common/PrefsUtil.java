package com.to.base.common;

/**
 * Int values kept in the SDK's common preferences file.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "sp_name_common";

    public static int getInt(String key, int defaultValue) {
        return SharedPrefs.forName(PREFS_NAME).getIntOrDefault(key, defaultValue);
    }

    public static void put(String key, int value) {
        SharedPrefs.forName(PREFS_NAME).applyInt(key, value);
    }
}
