/*
 * Holds the state that banner wrappers share with their listener classes: size, current view,
 * identifiers, ad info and two listeners. init copies the values from AdConfig, and the notify
 * methods forward to the EventListener only when one is set. Subclasses supply loading and
 * destruction.
 */
package com.to.adsdk.banner;

import android.app.Activity;
import android.view.View;

import com.to.ad.ToAdInfo;
import com.to.ad.banner.ToBannerAdListener;
import com.to.adsdk.AdConfig;

/**
 * banner封装
 */
public abstract class BaseBannerAd<T extends View> {
    protected Activity activity;
    // Banner宽度
    protected int width;
    // Banner高度
    protected int height;
    /**
     * Replaced by setView after a successful refresh, so getView may return a different instance
     * than before.
     */
    protected T view;
    protected String placementId;
    /**
     * Not fixed after init: the listener classes overwrite it during refreshes and failures.
     */
    protected String traceId;
    protected String sceneId;
    protected String scene;
    protected EventListener eventListener;
    /**
     * Set by BannerListenerAdapter after a load, and null until then.
     */
    private ToAdInfo adInfo;
    // 需要业务侧设置广告回调
    protected ToBannerAdListener adListener;
    protected AdConfig config;

    public BaseBannerAd(Activity activity, T bannerView, AdConfig config) {
        this.activity = activity;
        this.view = bannerView;
        // Called with isRefresh false, so the constructor also takes the trace, placement and
        // scene ids from config.
        init(config, false);
    }

    protected void setView(T view) {
        this.view = view;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public T getView() {
        return view;
    }

    public void setAdListener(ToBannerAdListener listener) {
        adListener = listener;
    }

    public void setAdInfo(ToAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ToAdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * When isRefresh is true, traceId, placementId and sceneId are kept and only scene, width,
     * height and config are replaced. A new size affects only views laid out afterwards.
     */
    public void init(AdConfig config, boolean isRefresh) {
        if (!isRefresh) {
            traceId = config.getTraceId();
            placementId = config.getPlacementId();
            sceneId = config.getTag();
        }
        scene = config.getScene();
        width = config.getWidth();
        height = config.getHeight();
        this.config = config;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public abstract void loadAd(BaseBannerAd.RefreshCallback callback);

    public abstract void destroy();

    /**
     * Each notify method does nothing when no EventListener has been set.
     */
    public void notifyClose() {
        if (eventListener != null) {
            eventListener.onBannerClose();
        }
    }

    public void notifyShow(ToAdInfo info) {
        if (eventListener != null) {
            eventListener.onBannerShow(info);
        }
    }

    public void notifyClick(ToAdInfo info) {
        if (eventListener != null) {
            eventListener.onBannerClicked(info);
        }
    }

    /***********************************************************************************************/
    public interface EventListener {
        /**
         * 横幅广告的点击回调。
         *
         * @param entity 广告信息
         */
        void onBannerClicked(ToAdInfo entity);

        /**
         * 横幅广告的展示回调。
         *
         * @param entity 广告信息
         */
        void onBannerShow(ToAdInfo entity);

        /**
         * 横幅广告的关闭回调。
         */
        void onBannerClose();
    }

    /**
     * banner刷新回调，返回新加载的广告View
     */
    public interface RefreshCallback {
        /**
         * Receives the newly loaded view, which already has the main adapter as its listener.
         */
        void onBannerRefresh(View refreshedAdView);
    }
}
