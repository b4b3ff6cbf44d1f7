package com.to.base.common;

import android.os.Build;

/**
 * Which makers' launchers answer a request to pin an app widget.
 */
public class RomUtils {

    /**
     * Launchers that take the request without ever showing it.
     */
    private static final String[] PIN_BLOCKED = {"vivo"};
    /**
     * Launchers that show the pin dialog.
     */
    private static final String[] PIN_SUPPORTED = {"huawei", "honor", "samsung", "google"};
    /**
     * Launchers that show it from Android 10.
     */
    private static final String[] PIN_SUPPORTED_ON_Q = {"xiaomi", "redmi", "oppo", "realme", "oneplus"};

    public static boolean isPinBlockedRom() {
        return isManufacturer(PIN_BLOCKED);
    }

    public static boolean isPinSupportedRom() {
        return isManufacturer(PIN_SUPPORTED);
    }

    public static boolean isPinSupportedRomOnQ() {
        return isManufacturer(PIN_SUPPORTED_ON_Q);
    }

    private static boolean isManufacturer(String[] names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
