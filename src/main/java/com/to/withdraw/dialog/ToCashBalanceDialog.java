/*
 * Shows the stored cash balance, an optional carousel and a three-column grid of withdraw tiers.
 * The tiers are fetched on create through CashTiersCallback, which fills the same list the adapter
 * draws from. A tap picks a tier by index. The Withdraw button checks the balance and login days
 * locally, then sends the apply request with this dialog as its callback. Success lowers and saves
 * the stored balance and reports the income and remaining count, and every detach reports the page
 * closed.
 */
package com.to.withdraw.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.to.base.common.ClickUtils;
import com.to.base.common.ScreenInfo;
import com.to.base.common.ToastUtils;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.base.network2.WithdrawConfigBean;
import com.to.base.session.SessionManager;
import com.to.base.ui.BaseDialog;
import com.to.base.ui.widget.adapter.BaseRecyclerAdapter;
import com.to.base.ui.widget.adapter.CommonViewHolder;
import com.to.base.ui.widget.adapter.OnItemClickListener;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.ui.CarouselAdapter;
import com.to.withdraw.widget.CarouselView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 现金余额弹窗: the logged-in user's cash balance and its withdraw tiers (the list that draws on
 * the cash balance, type 5). Results, the check-in wish and the close go to
 * ToWithdrawManager.sWithdrawCallback.
 */
public class ToCashBalanceDialog extends BaseDialog implements View.OnClickListener,
        HttpCallback2<String>, OnItemClickListener<WithdrawConfigBean> {

    /**
     * The same list object is handed to the adapter, so CashTiersCallback only needs clear, addAll
     * and notifyDataSetChanged to update the grid; the list stays empty until the server answers.
     */
    final List<WithdrawConfigBean> tiers = new ArrayList<>();
    /**
     * Index into tiers of the highlighted tier, 0 by default; it is only valid once tiers has that
     * many entries, which applyWithdraw checks.
     */
    int chosenIndex;
    BaseRecyclerAdapter<WithdrawConfigBean> adapter;
    private TextView balanceText;

    public ToCashBalanceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw_cash_balance;
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    /**
     * Full screen width and height, with rl_root as the backdrop whose tap closes the dialog.
     */
    @Override
    protected int getDialogWidth() {
        return ScreenInfo.screenWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balanceText = findViewById(R.id.tv_balance);
        showBalance();

        // The carousel texts are one config string, separated by "|".
        if (AdConfigManager.getConfig() != null && !TextUtils.isEmpty(AdConfigManager.getConfig().cashRewardCarouselText)) {
            CarouselView carouselView = findViewById(R.id.carousel_view);
            carouselView.setAdapter(new CarouselAdapter(
                    Arrays.asList(AdConfigManager.getConfig().cashRewardCarouselText.split("\\|"))));
        } else {
            findViewById(R.id.ll_carousel).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BaseRecyclerAdapter<WithdrawConfigBean>(getContext(), R.layout.to_recycler_item_withdraw_cash, tiers) {
            @Override
            public void convert(CommonViewHolder holder, WithdrawConfigBean item, int position) {
                holder.setText(R.id.tv_amount, context.getString(R.string.to_wd_x_rmb, item.getIncome()));
                // notifyDataSetChanged rebinds every visible item, so the old choice loses its
                // highlight when chosenIndex moves.
                holder.itemView.setBackgroundResource(position == chosenIndex
                        ? R.drawable.to_bg_withdraw_coins_chosen : R.drawable.to_bg_withdraw_coins_un_chosen);
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.rl_root).setOnClickListener(this);
        findViewById(R.id.ll_content).setOnClickListener(this);
        findViewById(R.id.btn_wd_now).setOnClickListener(this);
        findViewById(R.id.tv_wd_check_in).setOnClickListener(this);
        findViewById(R.id.tv_earn_more_available).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        // Type 5 asks for the cash-balance tiers; the reply goes to CashTiersCallback, not to this
        // dialog's own onSuccess, which handles only the apply result.
        WithdrawApi.fetchWithdrawConfigList(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getToken(), 5, new CashTiersCallback(this));
    }

    final void showBalance() {
        // Two decimals in the default locale, e.g. a balance of 1.5 shows as 1.50.
        balanceText.setText(getContext().getString(R.string.to_wd_x_rmb,
                String.format("%.2f", SessionManager.getInstance().getCashBalance())));
    }

    @Override
    public void onItemClick(int position, WithdrawConfigBean item) {
        // Only the index is kept; the tier itself is looked up again when applying and on success.
        chosenIndex = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_wd_now) {
            applyWithdraw();
        } else if (id == R.id.tv_wd_check_in) {
            dismiss();
            if (ToWithdrawManager.sWithdrawCallback != null) {
                ToWithdrawManager.sWithdrawCallback.onGoCheckIn();
            }
        } else if (id == R.id.tv_earn_more_available || id == R.id.iv_close || id == R.id.rl_root) {
            dismiss();
        }
        // ll_content only consumes taps, so they do not reach rl_root.
    }

    private void applyWithdraw() {
        // Stops the apply while the tier list is still empty, before the server answers or when it
        // sent no tiers, since index 0 does not exist then.
        if (chosenIndex >= tiers.size()) {
            return;
        }
        WithdrawConfigBean tier = tiers.get(chosenIndex);
        // Both checks run before any request: e.g. a balance of 0.20 against a tier income of
        // "0.30" stops here with a toast, and a tier needing 3 login days stops a user with 2.
        if (SessionManager.getInstance().getCashBalance() < ClickUtils.parseFloat(tier.getIncome())) {
            ToastUtils.show(R.string.to_wd_cash_balance_not_enough);
            return;
        }
        if (SessionManager.getInstance().getLoginDays() < tier.getLoginDay()) {
            ToastUtils.show("登录天数不够");
            return;
        }
        // The reply comes to this dialog's onSuccess or onFailure; the 3 and the user level are
        // passed as they are.
        WithdrawApi.applyWithdrawByThere(tier.getId(), tier.getIncome(), SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getUserInfo().getPhone(), ToWithdrawManager.sUserLevel, 3, this);
    }

    @Override
    public void onSuccess(int code, String data) {
        // Reads the tier at the current chosenIndex, so the reported income is that of the tier
        // highlighted when the reply arrives.
        WithdrawConfigBean tier = tiers.get(chosenIndex);
        float income = ClickUtils.parseFloat(tier.getIncome());
        // The reply carries no cash balance; the withdrawn income is taken off the stored one.
        SessionManager.getInstance().setBalance(SessionManager.getInstance().getCashBalance() - income);
        // Persists the lowered balance, e.g. 1.00 less 0.30 is stored as 0.70, so the next showing
        // starts from it.
        SessionManager.getInstance().saveUserInfo();
        ToWithdrawCallback callback = ToWithdrawManager.sWithdrawCallback;
        if (callback != null) {
            // leftCount < 0 means unlimited and stays so; otherwise this apply used one.
            callback.onWithdrawApplySuccess(income, tier.getLeftCount() < 0 ? tier.getLeftCount() : tier.getLeftCount() - 1);
        }
        ToastUtils.show("提现申请成功");
        dismiss();
    }

    @Override
    public void onFailure(int code, String msg) {
        // The dialog stays open on failure, so the user can retry or pick another tier.
        ToWithdrawCallback callback = ToWithdrawManager.sWithdrawCallback;
        if (callback != null) {
            callback.onWithdrawApplyFailed(msg);
        }
        ToastUtils.show(msg);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs however the dialog goes away, including after the check-in choice, so the host
        // hears of the close once per showing.
        if (ToWithdrawManager.sWithdrawCallback != null) {
            ToWithdrawManager.sWithdrawCallback.onWithdrawPageClosed();
        }
    }

    public static void show(Activity activity) {
        new ToCashBalanceDialog(activity).show();
    }
}
