/*
 * Base header shared by the card and red packet withdraw pages. onViewCreated binds the shared
 * views, calls refreshViews and then loadData, which subclasses override and which do nothing
 * here, and then registers HeadRefreshReceiver for two local broadcast actions. The receiver is
 * unregistered in onDestroy. loadUserInfo sends a user info request handled by UserInfoCallback,
 * which is given this fragment.
 */
package com.to.withdraw2.activity.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.base.AppContext;
import com.to.base.network2.WithdrawApi;
import com.to.base.network2.WithdrawConfigBean;
import com.to.withdraw.R;
import com.to.withdraw.widget.ProgressView;

public class HeadFragment extends Fragment implements View.OnClickListener{
    protected ImageView mBannerImage;
    protected TextView mFakeSuccessText;
    protected TextView mTitleText;
    protected TextView mBalanceText;
    protected TextView mTypeText;
    protected ProgressView mProgressView;
    protected TextView mWithdrawButton;

    protected TextView mAmountText;
    protected TextView mAmountText2;
    protected WithdrawConfigBean mConfig;
    /**
     * Stays null until onViewCreated registers it, so onDestroy must check it before
     * unregistering.
     */
    private BroadcastReceiver mRefreshReceiver;

    private void registerRefreshReceiver() {
        mRefreshReceiver = new HeadRefreshReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refresh_user_ino");
        filter.addAction("action_wd_apply_success");
        // Registration uses the application context from AppContext, so the receiver is not tied
        // to the hosting activity's context.
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(mRefreshReceiver, filter);
    }

    protected void loadData() {

    }

    protected void refreshViews() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.to_fragment_withdraw2_head, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was ever created.
        if (mRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(mRefreshReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBannerImage = view.findViewById(R.id.iv_banner);
        mFakeSuccessText = view.findViewById(R.id.tv_fake_success);
        mTitleText = view.findViewById(R.id.tv_title);
        mBalanceText = view.findViewById(R.id.tv_balance);
        mTypeText = view.findViewById(R.id.tv_type);
        mProgressView = view.findViewById(R.id.progress_view);
        mWithdrawButton = view.findViewById(R.id.btn_wd_now);
        // The button routes to onClick, which subclasses override to check the balance against
        // mConfig.
        mWithdrawButton.setOnClickListener(this);

        mAmountText = view.findViewById(R.id.tv_amount);
        mAmountText2 = view.findViewById(R.id.tv_amount2);

        // Views must be bound before these calls because subclass refreshViews writes to
        // mBalanceText and mProgressView. Subclass onViewCreated code runs only after this super
        // call returns.
        refreshViews();
        loadData();

        registerRefreshReceiver();
    }

    final void loadUserInfo() {
        WithdrawApi.fetchSysUserInfo(new UserInfoCallback(this));
    }

    @Override
    public void onClick(View v) {

    }
}
