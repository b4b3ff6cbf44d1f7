/*
 * Fills the shared content layout with a grid of phone card check-in rewards. loadData requests
 * the pay cost config list and gives RewardsCallback this fragment. onRewardsLoaded then shows
 * either the rewards, when at least one has status 1, or CardAfterWeekFragment in this fragment's
 * place. The check-in button submits a sign-in for the first reward with status 1, and
 * SignInCallback receives the result.
 */
package com.to.withdraw2.activity.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.to.base.common.ClickUtils;
import com.to.base.common.ScreenInfo;
import com.to.base.network2.CardBean;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.base.ui.widget.adapter.BaseRecyclerAdapter;
import com.to.base.ui.widget.adapter.CommonViewHolder;
import com.to.withdraw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现部首页-话费提现中心
 */
public class CardContentFragment extends ContentFragment implements View.OnClickListener {

    /**
     * The adapter indexes this array by position, so the reward list must hold at most seven
     * entries. The last index also selects a different background.
     */
    static final String[] DAY_LABELS = {
        "第一天",//第一天
                "第二天",//第二天
                "第三天",//第三天
                "第四天",//第四天
                "第五天",//第五天
                "第六天",//第六天
                "第七天"//第七天
    };

    CardContentAdapter adapter;

    /**
     * This instance is handed to the adapter, so onRewardsLoaded refills it in place instead of
     * replacing it.
     */
    List<CardBean> rewards = new ArrayList<>();


    @Override
    public void initViews() {
        mSubtitleText.setText(R.string.to_wd2_card_title2);
        mSubtitleText.setBackgroundResource(R.drawable.to_img_wd2_money_title_phonecard);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = ScreenInfo.dp2px(9.0F);
        params.leftMargin = params.rightMargin = ScreenInfo.dp2px(4.0F);
        mRecyclerView.setLayoutParams(params);

        adapter = new CardContentAdapter(getContext(), R.layout.to_recycler_item_withdraw2_card, rewards);
        // Four spans, orientation 1 (vertical), not reversed. Per-item span sizes come from
        // CardSpanSizeLookup, which is given this fragment.
        GridLayoutManager layoutMgr = new GridLayoutManager(getContext(), 4, 1, false);
        layoutMgr.setSpanSizeLookup(new CardSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutMgr);
        mRecyclerView.setAdapter(adapter);

        mCheckInButton.setVisibility(View.VISIBLE);
        mCheckInButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        WithdrawApi.fetchListPayCostConfig(new RewardsCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any request is built.
        if (ClickUtils.isFastClick()) {
            return;
        }

        submitSignIn();
    }

    private void submitSignIn() {
        if (rewards == null || rewards.isEmpty()) {
            return;
        }

        // Takes the first status-1 reward in list order. If no reward has status 1, nothing is
        // sent.
        CardBean cardBean = null;
        for (CardBean bean : rewards) {
            if (bean.getStatus() == 1) {
                cardBean = bean;
                break;
            }
        }
        if (cardBean == null) {
            return;
        }
        // Falls back to an empty user name when the session has no user info.
        String userName = SessionManager.getInstance().getUserInfo() != null ?
                SessionManager.getInstance().getUserInfo().getUserName() : "";
        // The float amount is sent as its String.valueOf text, for example 0.5f becomes "0.5".
        WithdrawApi.checkIn(SessionManager.getInstance().getUserId(), userName,
                String.valueOf(cardBean.getAmount()), cardBean.getId(), 2, new SignInCallback(this, cardBean));
    }

    class CardContentAdapter extends BaseRecyclerAdapter<CardBean> {
        public CardContentAdapter(Context context, int layoutId, List<CardBean> data) {
            super(context, layoutId, data);
        }

        @Override
        public void convert(CommonViewHolder holder, CardBean item, int pos) {
            holder.setText(R.id.tv_amount, getString(R.string.to_wd_x_rmb, String.valueOf(item.getAmount())));
            holder.setText(R.id.tv_sign_in_day, DAY_LABELS[pos]);

            ImageView bgImage = (ImageView) holder.getView(R.id.iv_bg);
            bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only position 6, the seventh day, gets the _b background; every other position uses
            // the default one.
            if (pos == DAY_LABELS.length - 1) {
                bgImage.setImageResource(R.drawable.to_img_wd2_money_signin_card_bg_b);
            } else {
                bgImage.setImageResource(R.drawable.to_img_wd2_money_signin_card_bg);
            }

            // INVISIBLE rather than GONE keeps the icon's space, so every cell keeps the same
            // layout.
            holder.getView(R.id.iv_status).setVisibility(item.getStatus() == 1 ?
                    View.INVISIBLE : View.VISIBLE);
        }
    }

    final void onRewardsLoaded(List<CardBean> data) {
        // Starts as true, so an empty list also counts as after the week and shows
        // CardAfterWeekFragment.
        boolean afterWeek = true;
        for (CardBean bean : data) {
            if (bean.getStatus() == 1) {
                afterWeek = false;
                break;
            }
        }
        FragmentManager fMgr = getFragmentManager();
        // Assumes the fragment with id fragment_after_week is already in this FragmentManager; the
        // result is cast without a check.
        CardAfterWeekFragment afterWeekFragment = (CardAfterWeekFragment) fMgr.findFragmentById(R.id.fragment_after_week);
        if (afterWeek) {
            // commitAllowingStateLoss lets the transaction go through even if the response arrives
            // after the activity saved its state; the cost is that the change may be lost on
            // restore.
            fMgr.beginTransaction().hide(this).show(afterWeekFragment).commitAllowingStateLoss();
        } else {
            fMgr.beginTransaction().hide(afterWeekFragment).commitAllowingStateLoss();
            // Rewards are cleared and re-added in the shared list, then passed to setItems so the
            // grid redraws.
            rewards.clear();
            rewards.addAll(data);
            adapter.setItems(rewards);
        }
    }
}
