/*
 * Lists the user's withdraw records. onCreate builds the list and adapter over the shared records
 * list and asks for page 1. loadNextPage asks for the page at pageIndex and passes the reply to
 * WithdrawRecordCallback. records, pageIndex, adapter and emptyView are package-level, so that
 * callback can reach them.
 */
package com.to.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.to.base.common.StatusBarUtil;
import com.to.base.network2.WithdrawApi;
import com.to.base.network2.WithdrawRecordItem;
import com.to.withdraw.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 提现记录: the user's withdraw orders, newest first, read page after page until the server has
 * no more.
 */
public class ToWithdrawRecordListActivity extends BaseWithdrawActivity implements View.OnClickListener {
    /**
     * Built over the records list below, so changes to that list show after a notify.
     */
    WithdrawRecordAdapter adapter;
    /**
     * Shared with the adapter, so it must be changed in place, never replaced.
     */
    List<WithdrawRecordItem> records = new ArrayList<>();
    /**
     * The next page to read, from 1.
     */
    int pageIndex = 1;
    /**
     * The no-records text, looked up once in onCreate.
     */
    View emptyView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ToWithdrawRecordListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_withdraw_record_list);
        StatusBarUtil.setTranslucent(this, 0, findViewById(R.id.fl_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        emptyView = findViewById(R.id.tv_no_records);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One date format, fixed to the US locale, serves every row of the adapter.
        adapter = new WithdrawRecordAdapter(this, this, R.layout.to_recycler_item_withdraw_record, records,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
        recyclerView.setAdapter(adapter);
        // Page 1 first, since pageIndex starts at 1.
        loadNextPage();
    }

    final void loadNextPage() {
        // pageIndex is read at call time, so it must be moved on before the next call, or the same
        // page is read again.
        WithdrawApi.fetchWithdrawRecordList(pageIndex, new WithdrawRecordCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
