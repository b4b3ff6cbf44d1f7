package com.to.external.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.to.external.AdTriggerScene;
import com.to.external.AdType;
import com.to.external.ExternalAdManager;

/**
 * Screen on/off receiver, registered at runtime by ExternalAdManager (these broadcasts can't be
 * declared in the manifest). Screen on opens the lock-screen page while its switch is on.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * Set by the lock-screen page when the user swipes it away; true until the screen goes off.
     */
    public static boolean isUnlocked;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            isUnlocked = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (ExternalAdManager.isScreenLockSwitchOn()) {
                ExternalAdManager.getInstance().startAdPage(AdTriggerScene.SCREEN_ON, AdType.SCREEN_ON_NATIVE_AD);
            }
        }
    }
}
