/*
 * Handles a tap on the dislike button by detaching the ad container from its parent, reporting the
 * dislike action code and notifying the ad's listener if one is set.
 */
package com.to.adsdk.nativead;

import android.view.View;
import android.view.ViewGroup;

class DislikeClickListener implements View.OnClickListener {

    final TtNativeFeedAd feedAd;
    final View adView;

    DislikeClickListener(TtNativeFeedAd feedAd, View adView) {
        this.feedAd = feedAd;
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) adView.getParent()).removeView(adView);
        feedAd.reportAction("9000000043");
        if (feedAd.adListener != null) {
            feedAd.adListener.onDislike();
        }
    }

}
