/*
 * Phone card variant of HeadFragment. It sets card-specific images and text, loads withdraw config
 * type 5 through CardHeadCallback, and shows the session card balance with the progress bar at
 * that balance divided by 100.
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

public class CardHeadFragment extends HeadFragment {

    @Override
    protected void loadData() {
        String userToken = SessionManager.getInstance().getToken();
        WithdrawApi.fetchWithdrawConfigList(SessionManager.getInstance().getUserId(), userToken, 5,
                new CardHeadCallback(this));
    }

    @Override
    public void refreshViews() {
        float balance = SessionManager.getInstance().getBalance();
        mBalanceText.setText(getString(R.string.to_wd_x_rmb, String.valueOf(balance)));
        // The percentage is not capped here: a balance of 35.5 gives 0.355, and 120 gives 1.2.
        mProgressView.setCurrentPercent(balance / 100);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBannerImage.setImageResource(R.drawable.to_img_wd2_money_banner_phonecard);
        // The number 535 is passed as the format argument of to_wd2_fake_success.
        mFakeSuccessText.setText(getString(R.string.to_wd2_fake_success, 535));
        mTitleText.setText(R.string.to_wd2_card_title);
        mTypeText.setText(R.string.to_wd2_card);
        mWithdrawButton.setText(R.string.to_wd2_get_card);
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored while mConfig is still null.
        if (mConfig == null) {
            return;
        }
        // The card balance is compared with the config income parsed by ClickUtils.parseFloat.
        if (SessionManager.getInstance().getBalance() < ClickUtils.parseFloat(mConfig.getIncome())) {
            ToastUtils.show("话费余额不足");
        }
    }
}
