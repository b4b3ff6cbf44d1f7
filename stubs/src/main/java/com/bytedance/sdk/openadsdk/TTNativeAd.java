package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for a Pangle (TT) self-rendered ad. Its interaction type is 3, a page opened on a tap
 * (4 would be an app download).
 */
public class TTNativeAd {
    static final int INTERACTION_TYPE_PAGE = 3;

    public int getInteractionType() {
        return INTERACTION_TYPE_PAGE;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
