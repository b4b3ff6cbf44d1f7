package com.to.withdraw.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.to.base.activity.ToWebViewActivity;
import com.to.base.common.StatusBarUtil;
import com.to.base.config.AdConfigManager;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.activity.BaseWithdrawActivity;
import com.to.withdraw.activity.ToWithdrawFeedbackActivity;
import com.to.withdraw.activity.ToWithdrawRecordListActivity;
import com.to.withdraw.dialog.ToWithdrawActiveNotEnoughDialog;
import com.to.withdraw.dialog.ToWithdrawBalanceNotEnoughDialog;
import com.to.withdraw.widget.TabLayout;

/**
 * 提现首页: the head (gold and cash) and two pages of tiers, coins (page 0) and cash (page 1).
 * Results, the check-in wish and the close go to ToWithdrawManager.sWithdrawCallback.
 */
public class ToWithdrawMainActivity extends BaseWithdrawActivity implements View.OnClickListener {
    private PopupWindow morePopup;
    /**
     * Set while a not-enough dialog is the last thing shown: its button sends action_wd_exit, and
     * leaving that way sends the game to check in.
     */
    private boolean goCheckInOnExit;

    /**
     * index is the page shown first: ToWithdrawManager.INDEX_COINS or INDEX_CASH.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, ToWithdrawMainActivity.class);
        intent.putExtra("extra_index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_withdraw_main);
        StatusBarUtil.setTranslucent(this, 0, findViewById(R.id.fl_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.tv_rules).setOnClickListener(this);

        // The pages are fragments of getSupportFragmentManager() itself, beside the head, so
        // WithdrawRewardCoinsCallback finds them all there.
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new WithdrawPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("extra_index", ToWithdrawManager.INDEX_COINS));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showMore(v);
        } else if (id == R.id.tv_rules) {
            if (AdConfigManager.getConfig() != null) {
                ToWebViewActivity.open(this, AdConfigManager.getConfig().withdrawRulesUrl, getString(R.string.to_wd_rules));
            }
        } else if (id == R.id.tv_detail) {
            morePopup.dismiss();
            ToWithdrawRecordListActivity.start(this);
        } else if (id == R.id.tv_feedback) {
            morePopup.dismiss();
            ToWithdrawFeedbackActivity.start(this);
        }
    }

    private void showMore(View anchor) {
        if (morePopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.to_layout_more, null);
            content.findViewById(R.id.tv_detail).setOnClickListener(this);
            content.findViewById(R.id.tv_feedback).setOnClickListener(this);
            morePopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
        }
        morePopup.showAsDropDown(anchor);
    }

    /**
     * The chosen tier needs more gold (index 0) or cash (index 1) than the user has.
     */
    public void showBalanceNotEnough(int index) {
        goCheckInOnExit = true;
        ToWithdrawBalanceNotEnoughDialog.show(getSupportFragmentManager(), index);
    }

    /**
     * The chosen tier needs more login days or a higher level than the user has.
     */
    public void showActiveNotEnough() {
        goCheckInOnExit = true;
        ToWithdrawActiveNotEnoughDialog.show(getSupportFragmentManager());
    }

    /**
     * An apply is under way: a later action_wd_exit comes from the apply-done page.
     */
    public void onApplyStarted() {
        goCheckInOnExit = false;
    }

    @Override
    protected void onWithdrawExit() {
        ToWithdrawCallback callback = ToWithdrawManager.sWithdrawCallback;
        if (goCheckInOnExit && callback != null) {
            callback.onGoCheckIn();
        }
        super.onWithdrawExit();
    }

    @Override
    public void finish() {
        super.finish();
        ToWithdrawCallback callback = ToWithdrawManager.sWithdrawCallback;
        if (callback != null) {
            callback.onWithdrawPageClosed();
        }
    }

    @Override
    protected void onDestroy() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
        super.onDestroy();
    }
}
