/*
 * Settings panel for the lock screen, hosted by ToScreenLockActivity. Its switch reads and writes
 * ExternalAdManager's screen-lock setting, and its back arrow hides the panel. The views are bound
 * in onViewCreated, which also sizes the header background to cover the status bar plus a 56 dp
 * bar.
 */
package com.to.external.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.to.base.common.ScreenInfo;
import com.to.base.common.StatusBarUtil;
import com.to.external.ExternalAdManager;
import com.to.external.R;

public class ToScreenLockSettingFragment extends Fragment implements View.OnClickListener {

    ViewGroup headerLayout;
    ImageView backButton;
    ImageView switchButton;

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (getFragmentManager() != null) {
                // Hides the fragment rather than removing it, so the activity can show the same
                // instance again.
                getFragmentManager().beginTransaction().hide(this).commit();
            }
        } else if (v == switchButton) {
            // Toggles the selected state first and then stores the new value, so the view and the
            // setting agree.
            switchButton.setSelected(!switchButton.isSelected());
            ExternalAdManager.setScreenLockSwitch(switchButton.isSelected());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_fragment_screen_lock_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerLayout = view.findViewById(R.id.ll_header);
        StatusBarUtil.fitStatusBar(getContext(), headerLayout);
        ImageView headBgImageView = view.findViewById(R.id.iv_head_bg);
        ViewGroup.LayoutParams layoutParams = headBgImageView.getLayoutParams();
        // A 24 dp status bar at density 3 gives 72 + 168 = 240 px.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext()) + ScreenInfo.dp2px(56);
        headBgImageView.setLayoutParams(layoutParams);
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        switchButton = view.findViewById(R.id.iv_switch);
        switchButton.setOnClickListener(this);
        // Starts from the stored setting each time the view is created.
        switchButton.setSelected(ExternalAdManager.isScreenLockSwitchOn());
    }
}
