/*
 * Decides, each time an activity starts, whether to launch InternalSplashAdActivity on top of it.
 * It consumes the home-key flag set by SplashAdHelper's receiver. It then skips activities whose
 * class names contain one of the listed third-party ad SDK packages, and activities that implement
 * INoInternalSplashAd. Last, it shows the splash only if the withdraw config switch is on and
 * enough time has passed since SplashAdHelper.lastShowTime.
 */
package com.to.tosdk.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.to.base.common.TLog;
import com.to.base.config.AdConfigManager;
import com.to.tosdk.INoInternalSplashAd;
import com.to.tosdk.activity.InternalSplashAdActivity;

final class SplashActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {

        TLog.i("SplashAdHelper", "onActivityStarted " + activity.getLocalClassName(), SplashAdHelper.homeKeyPressed);
        // The flag is used up before any other check, so a start that is filtered out below still
        // consumes it, and the splash activity's own start finds it false and returns.
        boolean isHomeKeyPressed = SplashAdHelper.homeKeyPressed;
        //立刻置否保证下次onActivityStarted不用再次进行判断
        SplashAdHelper.homeKeyPressed = false;
        if (!isHomeKeyPressed) {
            return;
        }
        //第三方广告页仍在显示时不弹出开屏
        String localClassName = activity.getLocalClassName();
        if (!TextUtils.isEmpty(localClassName)
                && (localClassName.contains("com.sigmob.sdk")
                || localClassName.contains("com.mintegral.msdk")
                || localClassName.contains("com.qq.e.ads")
                || localClassName.contains("com.kwad.sdk")
                || localClassName.contains("com.bytedance.sdk.openadsdk.activity"))) {
            return;
        }

        if (activity instanceof INoInternalSplashAd) {
            return;
        }

        //判断进入后台时间和开屏广告
        if (AdConfigManager.getWithdrawConfig() != null && AdConfigManager.getWithdrawConfig().internalSplashAdSwitch) {
            long interval = System.currentTimeMillis() - SplashAdHelper.lastShowTime;
            // The gap is measured in milliseconds, so the config value is treated as seconds. With
            // 30, a splash shown 20000 ms ago blocks a new one and one shown 31000 ms ago does
            // not. While lastShowTime is still 0, the gap equals the current epoch time.
            if (interval >= AdConfigManager.getWithdrawConfig().internalSplashAdInterval * 1000) {
                TLog.i("SplashAdHelper", "show InternalSplashAd");
                InternalSplashAdActivity.start(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        TLog.i("SplashAdHelper", "onActivityStopped " + activity.getLocalClassName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
