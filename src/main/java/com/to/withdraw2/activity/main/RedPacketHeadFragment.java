/*
 * Red packet variant of HeadFragment. It sets red packet images and text, loads withdraw config
 * type 6 through RedPacketHeadCallback, and shows the session red packet balance with the progress
 * bar at that balance divided by 100.
 */
package com.to.withdraw2.activity.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.to.base.common.ClickUtils;
import com.to.base.common.ToastUtils;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.withdraw.R;

public class RedPacketHeadFragment extends HeadFragment {

    @Override
    protected void loadData() {
        String userToken = SessionManager.getInstance().getToken();
        WithdrawApi.fetchWithdrawConfigList(SessionManager.getInstance().getUserId(), userToken, 6,
                new RedPacketHeadCallback(this));
    }


    @Override
    protected void refreshViews() {
        float balance = SessionManager.getInstance().getRedPacketBalance();
        mBalanceText.setText(getString(R.string.to_wd_x_rmb, String.valueOf(balance)));
        // The percentage is not capped here: a balance of 12.3 gives 0.123, and 150 gives 1.5.
        mProgressView.setCurrentPercent(balance / 100);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBannerImage.setImageResource(R.drawable.to_img_wd2_money_banner_hongbao);
        // The number 123 is passed as the format argument of to_wd2_fake_success.
        mFakeSuccessText.setText(getString(R.string.to_wd2_fake_success, 123));
        mTitleText.setText(R.string.to_wd2_red_packet_title);
        mTypeText.setText(R.string.to_wd2_red_packet);
        mWithdrawButton.setText(R.string.to_wd2_exchange_now);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while mConfig is still null.
        if (mConfig == null) {
            return;
        }
        // The red packet balance is compared with the config income parsed by
        // ClickUtils.parseFloat.
        if (SessionManager.getInstance().getRedPacketBalance() < ClickUtils.parseFloat(mConfig.getIncome())) {
            ToastUtils.show("红包余额不足");
        }
    }
}
