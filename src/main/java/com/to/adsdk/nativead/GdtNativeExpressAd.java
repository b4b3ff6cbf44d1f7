/*
 * Wraps a template native ad from the com.qq.e ads SDK. The constructor sets the ad size and video
 * playback and hands load results to a GdtNativeListener. loadAd requests one ad, and show renders
 * the view held in nativeAdView, then reports it to the caller's listener. reportAction sends
 * event dots tagged with this wrapper's fixed type and source codes.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class GdtNativeExpressAd extends BaseNativeAd {

    private NativeExpressAD gdtAd;
    NativeAdListener listener;
    NativeExpressADView nativeAdView;
    AdConfig adConfig;
    AdLoadCallback callback;

    /**
     * adConfig is read directly here, so it must not be null even though the base constructor
     * tolerates null. For example, width 360 and height 0 yield an ADSize of 360 by -2.
     */
    public GdtNativeExpressAd(Activity activity, AdConfig adConfig, AdLoadCallback callback) {
        super(adConfig);
        this.adConfig = adConfig;
        this.callback = callback;
        // 高度为 0 时使用 -2（自适应）
        int height = adConfig.getHeight() == 0 ? -2 : adConfig.getHeight();
        ADSize adSize = new ADSize(adConfig.getWidth(), height);
        gdtAd = new NativeExpressAD(activity, adSize, adConfig.getAppId(), getSourceAdId(), new GdtNativeListener(this, adConfig, activity, callback));
        // Video is set to play muted when it autoplays.
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build();
        gdtAd.setVideoOption(videoOption);
        gdtAd.setVideoPlayPolicy(1);
    }

    public void loadAd() {
        if (gdtAd != null) {
            gdtAd.loadAD(1);
        }
    }

    @Override
    public void show(Activity activity, NativeAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.listener = listener;
        if (nativeAdView != null) {
            nativeAdView.render();
        }
        // The listener hears of the render with whatever nativeAdView holds at this moment,
        // together with layoutId.
        if (this.listener != null) {
            this.listener.onAdRendered(nativeAdView, layoutId);
        }
    }

    @Override
    public void destroy() {
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }

    void reportAction(String action) {
        ToSdkAdDot adDot = new ToSdkAdDot.Builder().adTraceId(getTraceId())
                .adAction(action)
                .adType("11")
                .adSource("8")
                .adSourceAdId(getSourceAdId())
                .adSceneId(getSceneId())
                .adScene(getScene())
                .build();
        ToSdkDotHelper.adDot(adDot);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

}
