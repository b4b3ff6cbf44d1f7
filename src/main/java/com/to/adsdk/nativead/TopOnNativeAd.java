/*
 * Wraps an ATNative native ad: the constructor builds the request with NativeLoadListener and size
 * extras, loadAd starts it, and show renders the loaded ad into a reused ATNativeAdView through a
 * new NativeAdRenderer. The listeners built in show share this object's adInfo and reportDot, so
 * impressions, clicks and closes are tracked with the same ad data. onPause, onResume and destroy
 * act only after show has fetched the native ad.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.loader.ATAdLoader;
import com.to.base.common.TLog;

import java.util.HashMap;
import java.util.Map;

public class TopOnNativeAd extends BaseNativeAd {
    private NativeAd nativeAd;
    private ATNativeAdView adView;
    /**
     * Written by NativeEventListener on impression and read by NativeCloseListener when reporting
     * a close.
     */
    ATAdInfo adInfo;
    AdLoadCallback callback;
    private ATNative atNative;

    public TopOnNativeAd(Activity activity, AdConfig params, AdLoadCallback callback) {
        super(params);
        this.callback = callback;
        atNative = new ATNative(activity, getSourceAdId(), new NativeLoadListener(this, params, activity));
        TLog.i("ToSdk", "ATNativeAdWrap", "ATNativeAdWrap", adData.getWidth(), adData.getHeight());
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("key_width", adData.getWidth());
        extraMap.put("key_height", adData.getHeight());
        // Only a zero height adds the tt_image_height and gdtad_height entries.
        if (adData.getHeight() == 0) {
            /**
             * 如果是自动计算的 就会按以下设置过的高
             */
            extraMap.put("tt_image_height", 0);
            extraMap.put("gdtad_height", -2);
        }
        atNative.setLocalExtra(extraMap);
    }

    @Override
    public void onPause() {
        if (nativeAd != null) nativeAd.onPause();
    }

    @Override
    public void onResume() {
        if (nativeAd != null) nativeAd.onResume();
    }

    /**
     * The outcome of the request arrives through the NativeLoadListener created in the
     * constructor.
     */
    public void loadAd() {
        if (atNative != null) {
            atNative.makeAdRequest();
        }
    }


    @Override
    public void show(Activity activity, NativeAdListener listener) {
        // A missing or finishing activity returns without telling the listener, unlike the
        // not-yet-loaded case below, which reports onAdError with an empty code.
        if (activity == null || activity.isFinishing()) return;
        TLog.i("ToSdk", "ATNativeAdWrap", "renderView", sceneId, sourceAdId, atNative == null);
        if (atNative == null || atNative.getNativeAd() == null) {
            TLog.e("ToSdk", "ATNativeAdWrap", "renderAdView error");
            if (listener != null) {
                listener.onAdError(new ToAdError("", "renderAdView error"));
            }
            return;
        }
        TLog.i("ToSdk","ATNativeAdWrap","mNativeAd not null");
        nativeAd = atNative.getNativeAd();
        nativeAd.setNativeEventListener(new NativeEventListener(this, listener));
        // The ATNativeAdView is created on the first show and reused afterwards, so repeated shows
        // render into the same view.
        if (adView == null) {
            adView = new ATNativeAdView(activity);
        }
        nativeAd.setDislikeCallbackListener(new NativeDislikeListener(this, listener));
        NativeAdRenderer renderer = new NativeAdRenderer(activity, layoutId, adData.getWidth());
        renderer.setCloseListener(new NativeCloseListener(this, listener));
        // 加入自渲染的View 和 相关的自渲染view样式
        try {
            nativeAd.renderAdView(adView, renderer);
        } catch (Exception e) {
            TLog.e("ToSdk", "ATNativeAdWrap", "renderAdView", e);
            e.printStackTrace();
        }
        // 跟进相关View，进行相关的广告交互。
        nativeAd.prepare(adView, renderer.getClickViews(), null);
        // The listener receives the raw layoutId, which may be 0 even though the renderer then
        // used the built-in layout.
        if (listener != null)
            listener.onAdRendered(adView, layoutId);
    }


    @Override
    public void destroy() {
        if (nativeAd != null) nativeAd.destory();
    }


    /**
     * Reports through ATAdLoader with a fixed ad type code and this ad's adData.
     */
    void reportDot(String action, ATAdInfo atAdInfo) {
        ATAdLoader.reportDot(action, "11", adData, atAdInfo);
    }
}
