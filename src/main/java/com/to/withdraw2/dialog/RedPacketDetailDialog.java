/*
 * Shows a withdraw offer from a WithdrawConfigBean passed in the fragment arguments. It displays
 * the card and red packet balances, the remaining count, and progress toward the required login
 * days and user level. The withdraw button checks network, balance, login days, level and login
 * status in that order, stopping with a toast at the first failure. Only then does it send the
 * withdraw application, whose result WithdrawApplyCallback handles.
 */
package com.to.withdraw2.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.to.base.AppContext;
import com.to.base.common.ClickUtils;
import com.to.base.common.MachineUtils;
import com.to.base.common.ScreenInfo;
import com.to.base.common.ToastUtils;
import com.to.base.network2.WithdrawApi;
import com.to.base.network2.WithdrawConfigBean;
import com.to.base.ui.BaseDialogFragment;
import com.to.base.session.SessionManager;
import com.to.withdraw.R;
import com.to.withdraw.activity.ToWithdrawLoginActivity;
import com.to.withdraw.widget.ProgressView;
import com.to.withdraw2.ToWithdraw2Manager;

public class RedPacketDetailDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onViewCreated; requestWithdraw returns early while it is null.
     */
    WithdrawConfigBean config;

    public static void showRedPacketDetail(FragmentManager fm, WithdrawConfigBean withdrawConfigBean) {
        RedPacketDetailDialog dialog = new RedPacketDetailDialog();

        Bundle args = new Bundle();
        // Stored as a Serializable in the arguments, so a recreated fragment can read it back.
        args.putSerializable("args_config_bean", withdrawConfigBean);
        dialog.setArguments(args);
        dialog.showDialog(fm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw2_red_packet;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    protected int getGravity() {
        return ScreenInfo.CENTER;
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismisses when the arguments or the config are missing, before any view is filled.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        config = (WithdrawConfigBean) getArguments().getSerializable("args_config_bean");
        if (config == null) {
            dismiss();
            return;
        }

        int loginDay = SessionManager.getInstance().getLoginDays();
        int userLevel = ToWithdraw2Manager.sUserLevel;

        TextView tvCardBalance = view.findViewById(R.id.tv_card_balance);
        tvCardBalance.setText(getString(R.string.to_wd_x_rmb, String.valueOf(SessionManager.getInstance().getCardBalance())));

        TextView tvRedPacketBalance = view.findViewById(R.id.tv_red_packet_balance);
        tvRedPacketBalance.setText(getString(R.string.to_wd_x_rmb, String.valueOf(SessionManager.getInstance().getRedPacketBalance())));

        // A negative left count leaves tv_limit_left showing its layout text.
        if (config.getLeftCount() >= 0) {
            TextView tvLimitLeft = view.findViewById(R.id.tv_limit_left);
            tvLimitLeft.setText(getString(R.string.to_wd2_limit_left, config.getLeftCount()));
        }

        TextView tvSignInLimit = view.findViewById(R.id.tv_sign_in_limit);
        tvSignInLimit.setText(getString(R.string.to_wd2_sign_in_limit, config.getLoginDay(), loginDay));
        ProgressView pvSignIn = view.findViewById(R.id.pv_sign_in);
        // Progress is full once the requirement is met; otherwise it is the ratio, so 3 of 7 days
        // gives about 0.43. The float cast avoids integer division, which would give 0. A required
        // value of 0 takes the first branch for any non-negative day count, so it never divides by
        // zero.
        if (loginDay >= config.getLoginDay()) {
            pvSignIn.setCurrentPercent(1f);
        } else {
            pvSignIn.setCurrentPercent((float) loginDay / config.getLoginDay());
        }

        TextView tvLevelLimit = view.findViewById(R.id.tv_level_limit);
        tvLevelLimit.setText(getString(R.string.to_wd2_level_limit, config.getUserLevel(), userLevel));
        ProgressView pvLevel = view.findViewById(R.id.pv_level);
        // Level uses the same scheme: level 2 of 5 gives 0.4, and level 5 or higher gives 1.
        if (userLevel >= config.getUserLevel()) {
            pvLevel.setCurrentPercent(1f);
        } else {
            pvLevel.setCurrentPercent((float) userLevel / config.getUserLevel());
        }

        TextView tvAmount = view.findViewById(R.id.tv_amount);
        tvAmount.setText(getString(R.string.to_wd_x_rmb, config.getIncome()));

        view.findViewById(R.id.btn_wd_now).setOnClickListener(this);
        // rl_content gets the listener but matches no branch in onClick, so taps on the content
        // are consumed and do nothing.
        view.findViewById(R.id.rl_content).setOnClickListener(this);
        // Only a tap on a view whose id is rl_root dismisses the dialog.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rl_root == id) {
            dismiss();
        } else if (R.id.btn_wd_now == id) {
            requestWithdraw();
        }
    }

    private void requestWithdraw() {
        if (config == null) {
            return;
        }

        if (!MachineUtils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.show(R.string.to_wd_network_error);
            return;
        }

        int loginDay = SessionManager.getInstance().getLoginDays();
        int userLevel = ToWithdraw2Manager.sUserLevel;

        // Compares the balance with the income string parsed to a float; for example, a balance of
        // 2.5 against an income of "3" stops here.
        if (SessionManager.getInstance().getRedPacketBalance() < ClickUtils.parseFloat(config.getIncome())) {
            ToastUtils.show("红包余额不足");
            return;
        }

        if (loginDay < config.getLoginDay()) {
            ToastUtils.show("登录天数不够");
            return;
        }

        if (userLevel < config.getUserLevel()) {
            ToastUtils.show("用户等级不够");
            return;
        }

        // Login is checked last, so a logged-out user sees any requirement toasts first and only
        // then is sent to the login screen.
        if (!SessionManager.getInstance().isLoggedIn()) {
            ToastUtils.show(R.string.to_wd_toast_login);
            ToWithdrawLoginActivity.start(getActivity());
            return;
        }

        // Sends the phone number from the session's user info and the level read from
        // ToWithdraw2Manager.sUserLevel.
        WithdrawApi.applyWithdrawByThere(config.getId(), config.getIncome(), SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getUserInfo().getPhone(), userLevel, 3, new WithdrawApplyCallback(this));
    }
}
