/*
 * Handles native ad events for the reward result dialog. When the ad view renders, the ad wrapper
 * is stored on the dialog and the view is added to the dialog's ad container. When the ad is
 * closed, the content block is moved back to the vertical centre and the next native ad with the
 * same parameters is preloaded.
 */
package com.to.withdraw.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.to.ad.ToAdError;
import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.withdraw.R;

class NativeAdListener extends ToNativeAdListener{
        final WithdrawRewardResultDialog dialog;
        final ToAdParam adParam;

        NativeAdListener(WithdrawRewardResultDialog withdrawRewardResultDialog, ToAdParam toAdParam) {
            dialog = withdrawRewardResultDialog;
            adParam = toAdParam;
        }

        @Override
        public void onViewRender(ToNativeAdWrap nativeAdWrap, View view) {
            // The dialog keeps the wrapper of the ad it is currently showing.
            dialog.nativeAd = nativeAdWrap;
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.adContainer.addView(view, layoutParams);
        }

        @Override
        public void onError(ToAdError error) {
        }

        @Override
        public void onAdClosed() {
            View contentView = dialog.findViewById(R.id.rl_content);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            // Passing 0 as the anchor clears the ABOVE rule, so the content no longer sits above
            // the ad; with the zero bottom margin and CENTER_VERTICAL it is centred in its parent.
            layoutParams.addRule(RelativeLayout.ABOVE, 0);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The changed params only take effect once they are set back on the view.
            contentView.setLayoutParams(layoutParams);

            // 关闭后预加载下一次
            ToAdManager.getInstance().preloadNativeAd(dialog.getHostActivity(), adParam);
        }

        @Override
        public void onAdClicked(View view) {

        }
    }
