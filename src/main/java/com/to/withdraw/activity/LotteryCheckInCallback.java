/*
 * Completes a lottery check-in request. On success it shows the given prize, reloads the
 * fragment's check-in state and, when the host is ToLotteryActivity, refreshes its progress.
 * Failures show nothing.
 */
package com.to.withdraw.activity;

import android.content.Context;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.PrizeItem;
import com.to.withdraw.dialog.ToLotteryPrizeDialog;

class LotteryCheckInCallback implements HttpCallback2<String> {

    final ToLotteryCheckInFragment fragment;
    /**
     * The prize is fixed at construction, so the dialog shows this item and not anything from the
     * reply data.
     */
    final PrizeItem prize;

    LotteryCheckInCallback(ToLotteryCheckInFragment fragment, PrizeItem prize) {
        this.fragment = fragment;
        this.prize = prize;
    }

    @Override
    public void onSuccess(int code, String data) {
        // 显示签到成功弹框
        ToLotteryPrizeDialog.show(fragment.getFragmentManager(), prize);
        // 刷新签到日期
        fragment.loadCheckInState();
        // 刷新抽奖次数
        Context context = fragment.getContext();
        // instanceof is false for a null context, so a fragment without a host context skips the
        // refresh.
        if (context instanceof ToLotteryActivity) {
            ((ToLotteryActivity) context).refreshProgress();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // 签到失败，不做 toast 提示
    }
}
