/*
 * Hosts two section fragments in one container and switches between them with two tab views.
 * onCreate adds both, or keeps the pair the FragmentManager restored after recreation, and then
 * selects the card tab. selectPage marks the chosen tab and shows its fragment while hiding the
 * other. finish reports every close to the manager's callback.
 */
package com.to.withdraw2.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.to.base.common.StatusBarUtil;
import com.to.withdraw.R;
import com.to.withdraw.activity.BaseWithdrawActivity;
import com.to.withdraw2.ToWithdraw2Callback;
import com.to.withdraw2.ToWithdraw2Manager;

/**
 * 提现2.0首页: two sections under two tabs, the phone card (sign-in week, card balance) and the red
 * packet (its tiers and balance). Closing the page is reported to ToWithdraw2Manager.sWithdraw2Callback.
 */
public class ToWithdraw2MainActivity extends BaseWithdrawActivity implements View.OnClickListener {
    /**
     * The tags let onCreate find the fragments restored after recreation, so a second pair is not
     * added on top of them.
     */
    private static final String TAG_CARD = "page_card";
    private static final String TAG_RED_PACKET = "page_red_packet";

    private Fragment cardPage;
    private Fragment redPacketPage;
    private View cardTab;
    private View redPacketTab;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ToWithdraw2MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_withdraw2_main);
        StatusBarUtil.setTranslucent(this, 0, findViewById(R.id.fl_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        cardTab = findViewById(com.to.tosdk.R.id.tv_tab_card);
        cardTab.setOnClickListener(this);
        redPacketTab = findViewById(com.to.tosdk.R.id.tv_tab_red_packet);
        redPacketTab.setOnClickListener(this);

        // Both sections are made at once, so both load; the tabs only show one of them.
        FragmentManager fm = getSupportFragmentManager();
        cardPage = fm.findFragmentByTag(TAG_CARD);
        redPacketPage = fm.findFragmentByTag(TAG_RED_PACKET);
        // The restored fragments are kept only when both are found; otherwise a new pair is made
        // and added under the tags.
        if (cardPage == null || redPacketPage == null) {
            cardPage = Withdraw2PageFragment.newInstance(R.layout.to_fragment_withdraw2_card);
            redPacketPage = Withdraw2PageFragment.newInstance(R.layout.to_fragment_withdraw2_red_packet);
            // commitNow adds both before it returns, so the show/hide transaction in selectPage
            // finds them already added.
            fm.beginTransaction()
                    .add(R.id.fl_content, cardPage, TAG_CARD)
                    .add(R.id.fl_content, redPacketPage, TAG_RED_PACKET)
                    .commitNow();
        }
        // Every create starts on the card tab, including after recreation.
        selectPage(cardTab);
    }

    private void selectPage(View tab) {
        // Only cardTab selects the card section; any other view passed in selects the red packet.
        boolean card = tab == cardTab;
        cardTab.setSelected(card);
        redPacketTab.setSelected(!card);
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state has
        // been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .show(card ? cardPage : redPacketPage)
                .hide(card ? redPacketPage : cardPage)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tab ids are compared from com.to.tosdk.R, the same ones used to find the tabs in
        // onCreate.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == com.to.tosdk.R.id.tv_tab_card || id == com.to.tosdk.R.id.tv_tab_red_packet) {
            selectPage(v);
        }
    }

    @Override
    public void finish() {
        // The callback runs after super.finish on every call, from the back button or from
        // anywhere else, and is skipped while none is set.
        super.finish();
        ToWithdraw2Callback callback = ToWithdraw2Manager.sWithdraw2Callback;
        if (callback != null) {
            callback.onWithdrawPageClosed();
        }
    }
}
