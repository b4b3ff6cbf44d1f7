/*
 * Drives the rewarded video that the red packet receive dialog plays. It records the load state
 * and the ad on the dialog, forwards each ad event to the global cash reward callback when one is
 * set, and triggers the claim request. Both onReward and onRewardedVideoAdPlayEnd call
 * requestRedPacket, and its requesting flag lets only the first one that finds a network send. On
 * close, the dialog's noNetwork and errorMessage decide whether the dialog stays open or closes,
 * and then the next video is preloaded.
 */
package com.to.withdraw.dialog;

import android.text.TextUtils;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.base.common.ToastUtils;
import com.to.withdraw.R;
import com.to.withdraw.ToCashRewardCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.helper.RewardVideoPreloader;

class RewardVideoAdListener extends ToRewardVideoListener {
    final WithdrawRewardReceiveDialog dialog;

    RewardVideoAdListener(WithdrawRewardReceiveDialog withdrawRewardReceiveDialog) {
        dialog = withdrawRewardReceiveDialog;
    }

    @Override
    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo info, boolean preload) {
        // tryReward reads adLoaded, and showRewardVideo needs both it and the stored ad before it
        // calls show.
        dialog.adLoaded = true;
        dialog.rewardVideoAd = ad;

        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdLoaded(ad, info, preload);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo info) {
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdFailed(error, info);
        }
    }

    @Override
    public void onAdShown(ToAdInfo info) {
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdShown(info);
        }

        dialog.preloadRetainNativeAd();
    }

    @Override
    public void onRewardedVideoAdPlayStart(ToAdInfo info) {
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdPlayStart(info);
        }
    }

    @Override
    public void onReward(ToAdInfo info) {
        dialog.requestRedPacket();

        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdReward(info);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ToAdInfo info) {
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdPlayEnd(info);
        }

        // This is the second trigger for the claim after onReward. A repeat is ignored once a
        // request is in flight, and if the earlier call found no network, the claim is sent here
        // as long as the network is back.
        dialog.requestRedPacket();
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ToAdInfo info) {
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdPlayClicked(info);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(ToAdInfo info, ToAdError error) {
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdPlayFailed(info, error);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ToAdInfo info) {
        // adClosed lets clearCallback drop the global callback once the request is also done. The
        // clearCallback call below runs after the forward, so this close event still reaches the
        // callback.
        dialog.adClosed = true;

        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onRewardedVideoAdClosed(info);
        }

        // With no network the claim never went out, so the dialog stays open and a later tap on
        // receive can retry. Otherwise any saved server error is shown as a toast and the dialog
        // closes.
        if (dialog.noNetwork) {
            ToastUtils.show(R.string.to_wd_network_error);
        } else {
            if (!TextUtils.isEmpty(dialog.errorMessage)) {
                ToastUtils.show(dialog.errorMessage);
            }
            dialog.dismiss();
        }
        dialog.clearCallback();

        RewardVideoPreloader.preloadRewardVideo(dialog.getHostActivity()); // 预加载下一次
    }
}
