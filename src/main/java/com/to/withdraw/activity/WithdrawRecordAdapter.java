/*
 * Binds withdrawal record items into list rows for the record list activity. It uses that activity
 * for string resources and a caller-supplied date format for the timestamp.
 */
package com.to.withdraw.activity;

import android.content.Context;
import android.view.View;

import com.to.base.common.ScreenInfo;
import com.to.base.network2.WithdrawRecordItem;
import com.to.base.ui.widget.adapter.BaseRecyclerAdapter;
import com.to.base.ui.widget.adapter.CommonViewHolder;
import com.to.withdraw.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class WithdrawRecordAdapter extends BaseRecyclerAdapter<WithdrawRecordItem> {

    final ToWithdrawRecordListActivity activity;
    final SimpleDateFormat dateFormat;

    WithdrawRecordAdapter(ToWithdrawRecordListActivity activity, Context context,
        int layoutId,
        List<WithdrawRecordItem> dataList,
        SimpleDateFormat dateFormat) {
        super(context, layoutId, dataList);
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public void convert(CommonViewHolder holder, WithdrawRecordItem item, int position) {
        // Padding is set on every bind because rows are reused. Position 0 gets 28dp on top and
        // every other row 12dp, while the other three sides keep their current values.
        int paddingTop = ScreenInfo.dp2px(
            (position == 0 ? 28 : 12));
        View itemView = holder.itemView;
        itemView.setPadding(itemView.getPaddingLeft(), paddingTop,
            itemView.getPaddingRight(), itemView.getPaddingBottom());

        // The timestamp is treated as epoch milliseconds, which is what the Date constructor
        // takes.
        holder.setText(R.id.tv_timestamp, dateFormat.format(new Date(item.getTimestamp())));
        holder.setText(R.id.tv_serial_num, activity.getString(R.string.to_wd_apply_serial_num, item.getSerialNum()));
        holder.setText(R.id.tv_cash_amount, activity.getString(R.string.to_wd_plus_x_rmb, item.getCashAmount()));
        holder.setText(R.id.tv_status, item.getStatus());
    }
}
