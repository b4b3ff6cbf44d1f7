/*
 * Red packet variant of ContentFragment. It lists withdraw config entries of type 4 in a
 * three-column grid, showing each entry's income and an order status icon. loadData requests the
 * list through RedPacketListCallback and registers a local receiver for the apply-success action;
 * onDestroy unregisters it. Tapping an item whose order status is 0 opens the red packet detail
 * dialog; other items do nothing.
 */
package com.to.withdraw2.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.to.base.AppContext;
import com.to.base.common.ScreenInfo;
import com.to.base.network2.WithdrawApi;
import com.to.base.network2.WithdrawConfigBean;
import com.to.base.session.SessionManager;
import com.to.base.ui.widget.adapter.BaseRecyclerAdapter;
import com.to.base.ui.widget.adapter.CommonViewHolder;
import com.to.base.ui.widget.adapter.OnItemClickListener;
import com.to.withdraw.R;
import com.to.withdraw2.dialog.RedPacketDetailDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现部首页-红包提现中心
 */
public class RedPacketContentFragment extends ContentFragment implements
        OnItemClickListener<WithdrawConfigBean> {

    RedPacketAdapter adapter;

    /**
     * Created in loadData, so the null check in onDestroy covers a fragment destroyed before
     * loadData ran.
     */
    private BroadcastReceiver refreshReceiver;
    /**
     * The same list instance is given to the adapter.
     */
    List<WithdrawConfigBean> items = new ArrayList<>();

    private void registerRefreshReceiver() {
        refreshReceiver = new RedPacketRefreshReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wd_apply_success");
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void initViews() {
        mSubtitleText.setText(R.string.to_wd2_red_packet_title2);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = ScreenInfo.dp2px(9.0F);
        // Side margins are 14dp here, compared with 4dp in the card grid.
        params.leftMargin = params.rightMargin = ScreenInfo.dp2px(14.0F);
        mRecyclerView.setLayoutParams(params);

        adapter = new RedPacketAdapter(getContext(), R.layout.to_recycler_item_withdraw2_red_packet, items);
        adapter.setOnItemClickListener(this);
        // Three columns, orientation 1 (vertical), not reversed.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        mRecyclerView.setAdapter(adapter);
        // GONE removes the check-in button from the layout, and no click listener is set on it for
        // this page.
        mCheckInButton.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        String userToken = SessionManager.getInstance().getToken();
        WithdrawApi.fetchWithdrawConfigList(SessionManager.getInstance().getUserId(), userToken, 4,
                new RedPacketListCallback(this));

        registerRefreshReceiver();
    }

    @Override
    public void onItemClick(int position, WithdrawConfigBean item) {
        // Only entries with order status 0 open the detail dialog.
        if(item.getOrderStatus() == 0){
            RedPacketDetailDialog.showRedPacketDetail(getFragmentManager(), item);
        }
    }

    class RedPacketAdapter extends BaseRecyclerAdapter<WithdrawConfigBean> {
        public RedPacketAdapter(Context context, int layoutId, List<WithdrawConfigBean> data) {
            super(context, layoutId, data);
        }

        @Override
        public void convert(CommonViewHolder holder, WithdrawConfigBean item, int pos) {
            holder.setText(R.id.tv_amount, getString(R.string.to_wd_x_rmb, item.getIncome()));

            // Status mapping: 2 shows the done icon, 0 shows no icon, and any other value shows
            // the checking icon; -1 marks the no-icon case.
            int statusRes = -1;
            if(item.getOrderStatus() == 2){
                statusRes = R.drawable.to_img_wd2_money_withdraw_done;
            }else if(item.getOrderStatus() == 0){
                statusRes = -1;
            }else{
                statusRes = R.drawable.to_img_wd2_money_withdraw_checking;
            }
            ImageView iv = (ImageView) holder.getView(R.id.iv_status);
            if(statusRes == -1){
                // The drawable must be cleared explicitly, because a recycled holder would
                // otherwise keep the icon of the item it showed before.
                iv.setImageDrawable(null);
            }else{
                iv.setImageResource(statusRes);
            }
        }
    }
}
