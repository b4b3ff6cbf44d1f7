/*
 * Shows a seven-day check-in strip for the lottery and, on a button tap, sends a check-in for the
 * first unchecked day. Day icons and texts are looked up again each time the view is created. The
 * config is taken from the host only when the host is a ToLotteryActivity, and the check-in state
 * is then requested through a callback that holds this fragment. The checkInInfo field read on tap
 * is package-private, and this class never assigns it.
 */
package com.to.withdraw.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.base.network2.CheckInDay;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.LotteryCheckInState;
import com.to.base.network2.LotteryConfig;
import com.to.base.network2.PrizeItem;
import com.to.base.network2.WithdrawApi;
import com.to.withdraw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到。
 */
public class ToLotteryCheckInFragment extends Fragment implements View.OnClickListener {

    ImageView checkInButton;
    /**
     * Indexes 0 to 6 hold the views for day 1 to day 7, in the order they are added in
     * onViewCreated.
     */
    List<ImageView> dayIcons = new ArrayList<>();
    List<TextView> dayTexts = new ArrayList<>();

    LotteryCheckInState checkInInfo;
    private LotteryConfig config;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_layout_lottery_check_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again replaces the old one's day views.
        dayIcons.clear();
        dayTexts.clear();
        dayIcons.add(view.findViewById(R.id.iv_day_1));
        dayIcons.add(view.findViewById(R.id.iv_day_2));
        dayIcons.add(view.findViewById(R.id.iv_day_3));
        dayIcons.add(view.findViewById(R.id.iv_day_4));
        dayIcons.add(view.findViewById(R.id.iv_day_5));
        dayIcons.add(view.findViewById(R.id.iv_day_6));
        dayIcons.add(view.findViewById(R.id.iv_day_7));

        dayTexts.add(view.findViewById(R.id.tv_day_1));
        dayTexts.add(view.findViewById(R.id.tv_day_2));
        dayTexts.add(view.findViewById(R.id.tv_day_3));
        dayTexts.add(view.findViewById(R.id.tv_day_4));
        dayTexts.add(view.findViewById(R.id.tv_day_5));
        dayTexts.add(view.findViewById(R.id.tv_day_6));
        dayTexts.add(view.findViewById(R.id.tv_day_7));

        checkInButton = view.findViewById(R.id.btn_check_in);
        checkInButton.setOnClickListener(this);

        // With any other host, config stays null and loadCheckInState sends nothing.
        if (getContext() instanceof ToLotteryActivity) {
            config = ((ToLotteryActivity) getContext()).getConfig();
        }

        loadCheckInState();
    }

    final void loadCheckInState() {
        if (config != null) {
            WithdrawApi.fetchCheckInConfig(config.getActivityId(), new CheckInConfigCallback(this));
        }
    }

    /**
     * Nothing happens until check-in state with a day list is present. The first day in list order
     * that is not checked is sent, and its prize goes to the callback. When every day is checked
     * no request is made, but the click event is still reported.
     */
    @Override
    public void onClick(View v) {
        if (checkInInfo != null && checkInInfo.days != null) {
            CheckInDay selectedDay = null;
            for (CheckInDay day : checkInInfo.days) {
                if (!day.isChecked()) {
                    selectedDay = day;
                    break;
                }
            }
            if (selectedDay != null) {
                PrizeItem prize = selectedDay.getPrize();
                WithdrawApi.doDrawCheckIn(config.getActivityId(), selectedDay.getDayId(), new LotteryCheckInCallback(this, prize));
            }
            WithdrawApi.reportDotAction("", new DotActionParams.Builder().setEventId("9000000069").build(), null);
        }
    }
}
