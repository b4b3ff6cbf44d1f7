package com.to.withdraw.activity.main.head;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.activity.ToWithdrawLoginActivity;

import java.util.Locale;

/**
 * 提现首页头部: the user's gold (in the host's coin unit, with its value in yuan), the cash
 * balance, and a login entry while WeChat is not bound.
 */
public class WithdrawHeadFragment extends Fragment implements View.OnClickListener {
    private TextView coinsCountText;
    private TextView coinsAboutText;
    private TextView cashText;
    private View unbindUserView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_fragment_withdraw_head, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(ToWithdrawManager.getCoinDrawable());
        ((TextView) view.findViewById(R.id.tv_wd_coins)).setText(ToWithdrawManager.getCoinText());
        coinsCountText = view.findViewById(R.id.tv_mine_coins_count);
        coinsAboutText = view.findViewById(R.id.tv_mine_coins_about);
        cashText = view.findViewById(R.id.tv_balance);
        unbindUserView = view.findViewById(R.id.tv_unbind_user);
        unbindUserView.setOnClickListener(this);
        // The stored values first, until the server answers.
        showUser();
    }

    /**
     * Runs on every return to the page, e.g. from the login page.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Reloads the user (gold, cash, binding) from the server and redraws.
     */
    public void refresh() {
        WithdrawApi.fetchSysUserInfo(new HeadUserInfoCallback(this));
    }

    final void showUser() {
        if (!isAdded()) {
            return;
        }
        SessionManager session = SessionManager.getInstance();
        int gold = session.getUserGold();
        // Gold in the host's unit as getCoinsBalance reports it: at the default rate one coin is
        // one gold; DEFAULT_EXCHANGE_RATE gold make one yuan, as the tiers (3000 gold = 0.30) do.
        float coins = gold * ToWithdrawManager.sExchangeRate / ToWithdrawManager.DEFAULT_EXCHANGE_RATE;
        coinsCountText.setText(String.format(Locale.US, coins == (long) coins ? "%.0f" : "%.2f", coins));
        coinsAboutText.setText(getString(R.string.to_wd_about_rmb,
                String.format(Locale.US, "%.2f", gold / ToWithdrawManager.DEFAULT_EXCHANGE_RATE)));
        cashText.setText(getString(R.string.to_wd_x_rmb, String.format(Locale.US, "%.2f", session.getCashBalance())));
        unbindUserView.setVisibility(session.isLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_unbind_user && getActivity() != null) {
            ToWithdrawLoginActivity.start(getActivity());
        }
    }
}
