/*
 * Pairs a BaseNativeAd with the view it rendered, so the caller can pass destroy, pause and resume
 * on to the ad, each skipped when the ad is null, and can later detach the view from its parent.
 */
package com.to.ad.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.to.adsdk.nativead.BaseNativeAd;

public class ToNativeAdWrap {
    private BaseNativeAd mNativeAdWrap;
    private View mAdView;

    public ToNativeAdWrap(BaseNativeAd nativeAdWrap, View adView) {
        mNativeAdWrap = nativeAdWrap;
        mAdView = adView;
    }

    public void onDestroy() {
        if (mNativeAdWrap != null) {
            mNativeAdWrap.destroy();
        }
    }

    public void onPause() {
        if (mNativeAdWrap != null) {
            mNativeAdWrap.onPause();
        }
    }

    public void onResume() {
        if (mNativeAdWrap != null) {
            mNativeAdWrap.onResume();
        }
    }

    /**
     * 移除广告view
     */
    public void removeAdView() {
        if (mAdView != null) {
            // The removal is posted to the view's queue, so the view is checked again when the
            // task runs; the field is cleared only after a detach, so a view with no parent stays
            // held.
            mAdView.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdView != null && mAdView.getParent() != null) {
                        ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                        mAdView = null;
                    }
                }
            });
        }
    }
}
