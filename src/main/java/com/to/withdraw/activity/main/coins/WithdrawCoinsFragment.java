/*
 * Shows one page of withdraw tiers in a three-column grid and applies for the chosen tier. refresh
 * sends its reply to CoinsTiersCallback, which returns the tiers through onTiersLoaded. The grid,
 * the two condition lines and applyWithdraw all read the tier at chosenIndex, which a tap on a
 * cell changes. applyWithdraw runs its checks locally before any request and passes refusals to
 * the host ToWithdrawMainActivity. Without that host it does nothing.
 */
package com.to.withdraw.activity.main.coins;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.base.common.ClickUtils;
import com.to.base.common.ToastUtils;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.ApiRequest;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.base.network2.WithdrawConfigBean;
import com.to.base.session.SessionManager;
import com.to.base.ui.widget.adapter.BaseRecyclerAdapter;
import com.to.base.ui.widget.adapter.CommonViewHolder;
import com.to.base.ui.widget.adapter.OnItemClickListener;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.activity.ToWithdrawLoginActivity;
import com.to.withdraw.activity.main.ToWithdrawMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 提现首页档位: the withdraw tiers with their limits and conditions, and the apply. Page 0 (coins)
 * lists the gold tiers (default and pay lists) and applies with gold; page 1 (cash) lists the
 * tiers that draw on the cash balance (type 5).
 */
public class WithdrawCoinsFragment extends Fragment implements View.OnClickListener,
        OnItemClickListener<WithdrawConfigBean> {

    /**
     * Filled in place, because the adapter holds this same list.
     */
    final List<WithdrawConfigBean> tiers = new ArrayList<>();
    /**
     * The chosen cell's position in tiers. convert compares it with each position to pick the
     * background.
     */
    int chosenIndex;
    /**
     * ToWithdrawManager.INDEX_COINS or INDEX_CASH.
     */
    int index;
    /**
     * Redrawn in full after each load and each tap, so the chosen background moves with the
     * choice.
     */
    BaseRecyclerAdapter<WithdrawConfigBean> adapter;
    private TextView loginDayText;
    private TextView levelText;

    /**
     * The page index travels in the arguments, so a fragment rebuilt by the system keeps its page.
     */
    public static WithdrawCoinsFragment newInstance(int index) {
        WithdrawCoinsFragment fragment = new WithdrawCoinsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("args_key_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_fragment_withdraw_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the page falls back to coins.
        index = getArguments() != null ? getArguments().getInt("args_key_index") : ToWithdrawManager.INDEX_COINS;
        loginDayText = view.findViewById(R.id.tv_current_condition);
        levelText = view.findViewById(R.id.tv_target_condition);

        RecyclerView recyclerView = view.findViewById(R.id.rv_coins);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Off, so the grid scrolls with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CoinsAdapter(getContext(), R.layout.to_recycler_item_withdraw_coins, tiers);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.btn_wd_now).setOnClickListener(this);
        // Before any tiers arrive, this clears both condition lines.
        showCondition();
        refresh();
    }

    /**
     * Reloads the tiers (their limits change with each apply) and redraws.
     */
    public void refresh() {
        SessionManager session = SessionManager.getInstance();
        if (index == ToWithdrawManager.INDEX_CASH) {
            // Type 5 selects the tiers paid from the cash balance. This is a single request, so
            // the single-result onSuccess of CoinsTiersCallback handles it.
            WithdrawApi.fetchWithdrawConfigList(session.getUserId(), session.getToken(), 5, new CoinsTiersCallback(this));
            return;
        }
        // An empty id is sent when the session has no user info.
        final String sysUserId = session.getUserInfo() != null ? session.getUserInfo().getSysUserId() : "";
        // Both lists are fetched as one batch, so the list form of onSuccess gets both replies and
        // merges and sorts them.
        WithdrawApi.createRequestBatch(new ApiRequest() {
            @Override
            public void run(HttpCallback2<String> callback) {
                // The app id is read when the request runs, not when the batch is built.
                WithdrawApi.fetchDefaultWithdrawConfigList(SessionManager.getInstance().getAppId(), sysUserId, callback);
            }
        }, new ApiRequest() {
            @Override
            public void run(HttpCallback2<String> callback) {
                WithdrawApi.fetchPayWithdrawConfigList(SessionManager.getInstance().getAppId(), sysUserId, callback);
            }
        }).execute(new CoinsTiersCallback(this));
    }

    final void onTiersLoaded(List<WithdrawConfigBean> list) {
        tiers.clear();
        tiers.addAll(list);
        // Keeps the choice across reloads while it is in range. For example, with position 4
        // chosen and 3 tiers returned, the choice falls back to 0.
        if (chosenIndex >= tiers.size()) {
            chosenIndex = 0;
        }
        adapter.notifyDataSetChanged();
        showCondition();
    }

    @Override
    public void onItemClick(int position, WithdrawConfigBean item) {
        chosenIndex = position;
        adapter.notifyDataSetChanged();
        showCondition();
    }

    /**
     * The chosen tier's login-day and level rules against what the user has.
     */
    private void showCondition() {
        // With no tiers, or too few, both lines are blanked instead of indexing out of range.
        if (chosenIndex >= tiers.size()) {
            loginDayText.setText("");
            levelText.setText("");
            return;
        }
        WithdrawConfigBean tier = tiers.get(chosenIndex);
        // Locale.US keeps the %d digits the same whatever the device locale is.
        loginDayText.setText(String.format(Locale.US, "登录天数：已登录%d天，需%d天",
                SessionManager.getInstance().getLoginDays(), tier.getLoginDay()));
        levelText.setText(getString(R.string.to_wd_current_level, ToWithdrawManager.sUserLevel) + "，"
                + getString(R.string.to_wd_level_target) + "：" + tier.getUserLevel() + "级");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_wd_now) {
            applyWithdraw();
        }
    }

    /**
     * The checks the server makes, in its order, so each refusal gets its own answer: WeChat
     * bound, a withdrawal left on the tier, enough gold (or cash), enough login days and level.
     */
    private void applyWithdraw() {
        // Nothing can be applied for until the tiers load.
        if (chosenIndex >= tiers.size() || !(getActivity() instanceof ToWithdrawMainActivity)) {
            return;
        }
        ToWithdrawMainActivity activity = (ToWithdrawMainActivity) getActivity();
        WithdrawConfigBean tier = tiers.get(chosenIndex);
        SessionManager session = SessionManager.getInstance();
        // Without a login the user is sent to the login page and no request is made.
        if (!session.isLogin()) {
            ToastUtils.show(R.string.to_wd_toast_login);
            ToWithdrawLoginActivity.start(activity);
            return;
        }
        // Only 0 means used up. A negative count means no limit and passes this check. The
        // config's message is shown when it is present and not empty.
        if (tier.getLeftCount() == 0) {
            ToastUtils.show(AdConfigManager.getConfig() != null && !TextUtils.isEmpty(AdConfigManager.getConfig().withdrawGoneMsg)
                    ? AdConfigManager.getConfig().withdrawGoneMsg : getString(R.string.to_wd_one_rmb_run_out));
            return;
        }
        // On the coins page, a tier with gold "1000" is refused for a user holding 800. The cash
        // page compares the balance with the tier's income amount as a float.
        boolean enough = index == ToWithdrawManager.INDEX_CASH
                ? session.getCashBalance() >= ClickUtils.parseFloat(tier.getIncome())
                : session.getUserGold() >= ClickUtils.parseInt(tier.getGold());
        if (!enough) {
            // The index tells the dialog whether gold or cash was short.
            activity.showBalanceNotEnough(index);
            return;
        }
        // Either shortfall alone is enough to refuse.
        if (session.getLoginDays() < tier.getLoginDay() || ToWithdrawManager.sUserLevel < tier.getUserLevel()) {
            activity.showActiveNotEnough();
            return;
        }
        // Cleared before the request, so a later action_wd_exit does not send the game to check
        // in.
        activity.onApplyStarted();
        CoinsApplyCallback callback = new CoinsApplyCallback(this, tier);
        if (index == ToWithdrawManager.INDEX_CASH) {
            // The cash page uses its own endpoint and also sends the amount, user id, phone, level
            // and a fixed 3.
            WithdrawApi.applyWithdrawByThere(tier.getId(), tier.getIncome(), session.getUserId(),
                    session.getUserInfo().getPhone(), ToWithdrawManager.sUserLevel, 3, callback);
        } else {
            WithdrawApi.applyWithdraw(tier.getId(), ToWithdrawManager.sUserLevel, callback);
        }
    }

    class CoinsAdapter extends BaseRecyclerAdapter<WithdrawConfigBean> {
        CoinsAdapter(Context context, int layoutId, List<WithdrawConfigBean> data) {
            super(context, layoutId, data);
        }

        @Override
        public void convert(CommonViewHolder holder, WithdrawConfigBean item, int position) {
            // Every cell shows the tier's income, on both pages.
            holder.setText(R.id.tv_amount, getString(R.string.to_wd_x_rmb, item.getIncome()));
            TextView coinsText = (TextView) holder.getView(R.id.tv_coins_amount);
            if (index == ToWithdrawManager.INDEX_CASH) {
                coinsText.setVisibility(View.GONE);
            } else {
                // The tier's gold in the host's unit, as the head shows the user's.
                float coins = ClickUtils.parseInt(item.getGold()) * ToWithdrawManager.sExchangeRate
                        / ToWithdrawManager.DEFAULT_EXCHANGE_RATE;
                // A whole number prints without decimals, otherwise with two. If sExchangeRate is
                // half of DEFAULT_EXCHANGE_RATE, gold "1000" shows "500", and a result of 333.3
                // shows "333.30".
                coinsText.setText(String.format(Locale.US, coins == (long) coins ? "%.0f" : "%.2f", coins)
                        + ToWithdrawManager.getCoinText());
            }
            // Below 0 the tier has no limit.
            TextView limitsText = (TextView) holder.getView(R.id.tv_limits);
            limitsText.setVisibility(item.getLeftCount() < 0 ? View.GONE : View.VISIBLE);
            // 0 shows the used-up text and a positive count shows the number left. A negative
            // count still gets text, but the view is hidden.
            limitsText.setText(item.getLeftCount() == 0 ? "已抢完" : "剩" + item.getLeftCount() + "次");
            // Only the cell at chosenIndex gets the chosen background.
            holder.itemView.setBackgroundResource(position == chosenIndex
                    ? R.drawable.to_bg_withdraw_coins_chosen : R.drawable.to_bg_withdraw_coins_un_chosen);
        }
    }
}
