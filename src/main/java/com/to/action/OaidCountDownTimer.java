package com.to.action;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.to.base.common.TLog;
import com.to.base.network2.WithdrawApi;

/**
 * 在限定时间内轮询OAID，获取到后上报成功，超时则上报失败
 */
class OaidCountDownTimer extends CountDownTimer {

    final ApiAction owner;

    OaidCountDownTimer(final ApiAction owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    /**
     * Checks the OAID on every tick. After the first success it reports once and cancels, so
     * onFinish never also reports failure.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        if (!TextUtils.isEmpty(WithdrawApi.oaid)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "API归因集成成功", "OAID = " + WithdrawApi.oaid);
            owner.reportResult(true, "");
            cancel();
        }
    }

    /**
     * Runs when no tick saw the OAID. The last tick comes before the window ends, so the OAID is
     * checked once more here.
     */
    @Override
    public void onFinish() {
        if (!TextUtils.isEmpty(WithdrawApi.oaid)) {
            onTick(0);
            return;
        }
        TLog.e("ToSdk", "TO_ACTION", "ACTION_API", "API归因集成 OAID为空");
        owner.reportResult(false, "OAID为空");
    }
}
