/*
 * Receives interaction events for a feed ad registered in bindAdView. Creative clicks go to the
 * ad's listener and are reported, shows are reported, and plain clicks are only logged.
 */
package com.to.adsdk.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.to.base.common.TLog;

class TtFeedInteractionListener implements TTNativeAd.AdInteractionListener {

    final TtNativeFeedAd feedAd;
    final View adView;

    TtFeedInteractionListener(TtNativeFeedAd feedAd, View adView) {
        this.feedAd = feedAd;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        TLog.d("ToSdk", "onAdClicked");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        // The log records whether the tapped view is the whole container passed at construction.
        TLog.d("ToSdk", "onAdCreativeClick", view == adView);
        if (feedAd.adListener != null) {
            feedAd.adListener.onAdClicked(view);
        }
        feedAd.reportAction("9000000042");
        if (view != adView && ad.getInteractionType() != 3) {
            // 仅查询交互类型，结果未使用
            ad.getInteractionType();
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        TLog.d("ToSdk", "onAdShow");
        // A show is reported on each call, with no once-only guard.
        feedAd.reportAction("9000000041");
    }

}
