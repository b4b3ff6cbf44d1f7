// Stand-in for the Cocos2d-x engine's Cocos2dxHelper (org.cocos2dx.lib): the device helpers the
// game calls. Cocos2dxActivity hands it the context; vibrate uses the system vibrator.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

public class Cocos2dxHelper {

    private static final String TAG = "Cocos2dxHelper";

    private static Vibrator sVibrateService;

    static void init(Context context) {
        sVibrateService = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Vibrates for the given number of seconds.
     */
    public static void vibrate(float duration) {
        Log.d(TAG, "vibrate " + duration + "s");
        if (sVibrateService == null) {
            Log.e(TAG, "vibrate: no activity has started the engine");
            return;
        }
        sVibrateService.vibrate((long) (duration * 1000));
    }
}
