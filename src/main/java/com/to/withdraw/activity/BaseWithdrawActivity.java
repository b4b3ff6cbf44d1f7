package com.to.withdraw.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the withdraw screens. Every withdraw screen closes on the local broadcast
 * "action_wd_exit", which the apply-done page and the not-enough dialogs send to leave the
 * withdraw flow.
 */
public abstract class BaseWithdrawActivity extends AppCompatActivity {

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onWithdrawExit();
        }
    };

    /**
     * The withdraw flow is left: the screen closes unless it is already closing.
     */
    protected void onWithdrawExit() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("action_wd_exit"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
    }
}
