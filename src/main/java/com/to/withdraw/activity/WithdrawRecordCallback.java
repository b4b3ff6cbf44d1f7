/*
 * Handles one page of the withdrawal record list: it appends the records to the activity's list,
 * refreshes the adapter and asks for the following page.
 */
package com.to.withdraw.activity;

import android.view.View;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawListResponse;

class WithdrawRecordCallback implements HttpCallback2<String> {

    final ToWithdrawRecordListActivity activity;

    WithdrawRecordCallback(ToWithdrawRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        WithdrawListResponse response = WithdrawListResponse.parse(result);
        // Each page that parses with a record list bumps pageIndex and requests the next one.
        // Paging therefore continues until a reply has no records, fails to parse or fails.
        if (response != null && response.records != null) {
            if (activity.adapter != null) {
                activity.records.addAll(response.records);
                activity.adapter.notifyDataSetChanged();
                activity.pageIndex++;
                activity.loadNextPage();
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Only failure code 100015 on the first page shows the empty view; any other failure ends
        // paging with no visible change.
        if (activity.pageIndex == 1 && 100015 == code) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
