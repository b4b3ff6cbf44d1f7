/*
 * Wraps an ATBannerView behind the BaseBannerAd contract. The constructor sizes the view, sets its
 * placement and attaches a BannerListenerAdapter, and load() starts the first request on that
 * view. loadAd(callback) loads a second view, which BannerRefreshListener swaps in once it
 * succeeds. Every report dot is built from the shared traceId, placementId, sceneId and scene
 * fields, so a caller that changes traceId first changes what is reported.
 */
package com.to.adsdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.adsdk.loader.ATAdLoader;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * banner广告封装
 */
public class BannerAdWrap extends BaseBannerAd<ATBannerView> {
    /**
     * Kept in a field so a refreshed view can be given this same adapter and keep routing its
     * events through it.
     */
    ATBannerListener bannerListener = new BannerListenerAdapter(this);

    public BannerAdWrap(Activity activity, AdConfig config) {
        // The base constructor runs first and copies width, height and placementId from config,
        // which applyLayout reads next.
        super(activity, new ATBannerView(activity), config);
        // 设置宽高、广告位ID
        applyLayout(view);
        // 设置广告状态回调监听
        view.setBannerAdListener(bannerListener);
    }

    /**
     * 转换为ToAdInfo
     */
    ToAdInfo convertAdInfo(ATAdInfo atAdInfo) {
        return ATAdLoader.buildAdInfo(traceId, placementId, scene, atAdInfo);
    }

    /**
     * 调用加载广告接口
     */
    public void load() {
        view.loadAd();
        reportAdDot("", null);
    }

    private void applyLayout(ATBannerView bv) {
        //控制banner的宽高。如果height<=0 即不设置高度，根据内容自动延伸
        int layoutHeight = height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        bv.setLayoutParams(
                new ViewGroup.LayoutParams(width, layoutHeight));
        bv.setPlacementId(placementId);
    }

    @Override
    public void loadAd(BaseBannerAd.RefreshCallback callback) {
        // A separate view is loaded, so the one on screen stays in place until the new one
        // succeeds.
        ATBannerView bv = new ATBannerView(activity);
        applyLayout(bv);
        // 监听Banner状态
        bv.setBannerAdListener(new BannerRefreshListener(this, callback, bv));
        bv.loadAd();
    }

    @Override
    public void destroy() {
        if (view != null) {
            view.destroy();
        }
        if (adListener != null) {
            // The listener is told one second after the view is destroyed, and only if one was set
            // at destroy time.
            new Handler().postDelayed(new BannerRemoveTask(this), 1000);
        }
    }

    public void reportAdDot(String action, ATAdInfo info) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(action)
                .adPlatform("")
                .adType("")
                .adTraceId(traceId)
                .adPlatformAdId(placementId)
                .adSceneId(sceneId)
                .adScene(scene);
        // Without ad info, the source fields are left unset on the builder.
        if (info != null) {
            builder.adSource(String.valueOf(info.getNetworkFirmId()))
                    .adSourceAdId(info.getNetworkPlacementId());
        }
        ToSdkDotHelper.adDot(builder.build());
    }
}
