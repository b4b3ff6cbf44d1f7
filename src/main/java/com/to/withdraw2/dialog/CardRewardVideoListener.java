/*
 * Listens to the rewarded video loaded by CardRewardDialog. Every event is forwarded to
 * ToWithdraw2Manager.sCardRewardCallback when one is set, checked again each time because it may
 * be cleared in between. A load stores the ad in the dialog so opening the card can show it.
 * Reward and play end both start the award request. Closing the ad shows any pending error, lets
 * the dialog clear the shared callback and preloads another video.
 */
package com.to.withdraw2.dialog;

import android.text.TextUtils;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.base.common.ToastUtils;
import com.to.withdraw.R;
import com.to.withdraw.helper.RewardVideoPreloader;
import com.to.withdraw2.ToWithdraw2Manager;

class CardRewardVideoListener extends ToRewardVideoListener {

    final CardRewardDialog dialog;

    CardRewardVideoListener(CardRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdShown(ToAdInfo info) {
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdShown(info);
        }
    }

    @Override
    public void onReward(ToAdInfo info) {
        // onRewardedVideoAdPlayEnd calls this too, and the dialog's requesting flag lets only the
        // first call start a request.
        dialog.requestCardReward();
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdReward(info);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ToAdInfo info) {
        // adClosed must be set before clearCardRewardCallback, which waits for the ad to close.
        dialog.adClosed = true;
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdClosed(info);
        }
        // A network error takes priority over a stored failure message, so only one toast is
        // shown.
        if (dialog.networkError) {
            ToastUtils.show(R.string.to_wd_network_error);
        } else if (!TextUtils.isEmpty(dialog.toastMessage)) {
            ToastUtils.show(dialog.toastMessage);
        }
        dialog.clearCardRewardCallback();
        // Preloads the next video through RewardVideoPreloader, using the dialog's host activity.
        RewardVideoPreloader.preloadRewardVideo(dialog.getHostActivity());
    }

    @Override
    public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo info) {
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdFailed(error, info);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo info, boolean fromCache) {
        // This makes openCard take the show path instead of the not-ready toast.
        dialog.adLoaded = true;
        dialog.rewardVideoAd = ad;
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdLoaded(ad, info, fromCache);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ToAdInfo info) {
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdPlayClicked(info);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ToAdInfo info) {
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdPlayEnd(info);
        }

        // Here the request starts after forwarding the event, whereas onReward starts it before
        // forwarding.
        dialog.requestCardReward();
    }

    @Override
    public void onRewardedVideoAdPlayFailed(ToAdInfo info, ToAdError error) {
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdPlayFailed(info, error);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ToAdInfo info) {
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onRewardedVideoAdPlayStart(info);
        }
    }
}
