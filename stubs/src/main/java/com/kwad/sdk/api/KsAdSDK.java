package com.kwad.sdk.api;

import android.content.Context;

import com.to.stub.ads.PlainAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Kuaishou ad SDK: init sets {@code sInited} (which the host reads by
 * reflection) and makes the load manager, which loads plain ads for a positive pos id and fails
 * for none.
 */
public class KsAdSDK {
    private static AtomicBoolean sInited = new AtomicBoolean(false);
    private static Context appContext;
    private static KsLoadManager loadManager;

    /**
     * This stub always returns the same fixed text, unlike the real SDK, which reports its own
     * version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void init(Context context, SdkConfig config) {
        PlainAd.log("Kuaishou", "init", config.appId);
        appContext = context.getApplicationContext();
        loadManager = new LoadManager();
        sInited.set(true);
    }

    /** The manager made by init; null before init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    private static class LoadManager implements KsLoadManager {
        @Override
        public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
            PlainAd.log("Kuaishou", "load splash", scene.posId);
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    if (scene.posId <= 0) {
                        listener.onError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG);
                    } else {
                        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
                    }
                }
            });
        }

        @Override
        public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
            PlainAd.log("Kuaishou", "load draw video", scene.posId);
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    if (scene.posId <= 0) {
                        listener.onError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG);
                        return;
                    }
                    List<KsDrawAd> ads = new ArrayList<>();
                    for (int i = 0; i < scene.adNum; i++) {
                        ads.add(new KsDrawAd());
                    }
                    listener.onDrawAdLoad(ads);
                }
            });
        }
    }
}
