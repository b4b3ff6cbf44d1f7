/*
 * Gives two static shortcuts that pass straight through to the ExternalAdManager singleton.
 */
package com.to.tosdk.helper;

import com.to.external.ExternalAdManager;

public class ExternalSdkHelper {

    public static void startKeepAliveNotification() {
        ExternalAdManager.getInstance().startKeepAliveNotification();
    }

    public static void uploadAdConfig() {
        ExternalAdManager.getInstance().uploadAdConfig();
    }

    public static void reset() {
    }
}
