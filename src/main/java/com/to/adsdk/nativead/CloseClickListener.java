/*
 * Click handler for a rendered native ad's dislike button: it detaches the ad view from its parent
 * and then calls the renderer's close listener, if one is set.
 */
package com.to.adsdk.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.to.base.common.ClickUtils;

class CloseClickListener implements View.OnClickListener {
    final NativeAdRenderer renderer;
    final View adView;
    final CustomNativeAd customAd;

    CloseClickListener(NativeAdRenderer renderer, View adView, CustomNativeAd customAd) {
        this.renderer = renderer;
        this.adView = adView;
        this.customAd = customAd;
    }

    @Override
    public void onClick(View v) {
        // When ClickUtils reports a fast click, the handler returns without removing anything or
        // notifying anyone.
        if (ClickUtils.isFastClick()) return;
        ViewGroup parentView = (ViewGroup) adView.getParent();
        // An ad view with no parent is left alone, but the close listener below is still called.
        if (parentView != null) {
            String className = customAd.getClass().getCanonicalName();
            //gdt的广告，把全部的子view都清理掉
            if ("com.anythink.network.gdt.GDTATNativeAd".equals(className))
                parentView.removeAllViews();
            else
                parentView.removeView(adView);
        }
        if (renderer.closeListener != null) renderer.closeListener.onAdClose();
    }
}
