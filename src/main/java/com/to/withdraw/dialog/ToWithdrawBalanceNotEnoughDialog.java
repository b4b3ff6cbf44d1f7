/*
 * Full-screen balance-not-enough notice that reuses the not-enough layout. show() stores an index
 * in the arguments. onViewCreated fills four texts from string resources, overriding each with a
 * non-empty balance-not-enough field from AdConfigManager's withdraw config, then reads the index
 * and reports an appearance event. Pressing the main button dismisses the dialog, broadcasts
 * action_wd_exit and reports a click event; both event IDs depend on whether the index is 0.
 */
package com.to.withdraw.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.to.base.common.ScreenInfo;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.base.ui.BaseDialogFragment;
import com.to.withdraw.R;

/**
 * 余额不足弹窗
 */
public class ToWithdrawBalanceNotEnoughDialog extends BaseDialogFragment implements View.OnClickListener {
  /**
   * Index from the arguments, 0 when none were given. It is set at the end of onViewCreated,
   * before any click can reach onClick, and chooses which event IDs are reported.
   */
  private int mIndex;

  public static void show(FragmentManager fragmentManager, int index) {
    ToWithdrawBalanceNotEnoughDialog dialog = new ToWithdrawBalanceNotEnoughDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("args_key_index", index);
    dialog.setArguments(bundle);
    dialog.showDialog(fragmentManager);
  }

  @Override
  protected int getAnimStyle() {
    return R.style.CustomCenterDialogAnim;
  }

  @Override
  protected int getDialogHeight() {
    return ScreenInfo.realHeight;
  }

  @Override
  protected int getDialogWidth() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.to_dialog_withdraw_not_enough;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_earn_more) {
      // Dismisses before the local exit broadcast and the report; the broadcaster uses the
      // button's own context.
      dismiss();
      LocalBroadcastManager.getInstance(v.getContext())
          .sendBroadcast(new Intent("action_wd_exit"));
      String eventName;
      // Index 0 reports one click event ID; every other value, such as 1 or 5, reports the other.
      if (mIndex == 0) {
        eventName = "1000000012";
      } else {
        eventName = "1000000013";
      }
      //dialog悬浮出现点击按键
      DotActionParams actionParams = new DotActionParams.Builder().setEventId(eventName).build();
      // Reported under the current session's user id.
      WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), actionParams, null);
    } else if (id == R.id.ll_root) {
      // A tap on ll_root only dismisses, with no report.
      dismiss();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registered first; the root dismisses only if its id is ll_root.
    view.setOnClickListener(this);
    //默认展示值
    String notEnoughText = getString(R.string.to_wd_sorry_not_enough);
    String titleTipsText = getString(R.string.to_wd_game_tips);
    String tipsText = getString(R.string.to_wd_full_tips);
    String btnText = getString(R.string.to_wd_earn_more_first);
    //展示后台返回的值
    if (AdConfigManager.getWithdrawConfig() != null) {
      // Each text keeps its resource default unless its config field is non-empty; for example, a
      // blank balanceNotEnoughBtn keeps the earn-more-first string.
      notEnoughText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().balanceNotEnoughTitle)
              ? notEnoughText : AdConfigManager.getWithdrawConfig().balanceNotEnoughTitle;
      titleTipsText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().balanceNotEnoughSubTitle)
              ? titleTipsText : AdConfigManager.getWithdrawConfig().balanceNotEnoughSubTitle;
      tipsText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().balanceNotEnoughText)
              ? tipsText : AdConfigManager.getWithdrawConfig().balanceNotEnoughText;
      btnText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().balanceNotEnoughBtn)
              ? btnText : AdConfigManager.getWithdrawConfig().balanceNotEnoughBtn;
    }
    ((TextView) view.findViewById(R.id.tv_not_enough)).setText(notEnoughText);
    ((TextView) view.findViewById(R.id.tv_tips_title)).setText(titleTipsText);
    ((TextView) view.findViewById(R.id.tv_tips)).setText(tipsText);
    ((TextView) view.findViewById(R.id.btn_earn_more)).setText(btnText);
    view.findViewById(R.id.btn_earn_more).setOnClickListener(this);
    // The content area gets the listener only to absorb taps: its id matches no branch, so tapping
    // it does not dismiss.
    view.findViewById(R.id.rl_content).setOnClickListener(this);

    // Missing arguments give index 0.
    mIndex = getArguments() != null ? getArguments().getInt("args_key_index") : 0;
    String eventName;
    // Same split as the click events: 0 picks the first appearance event and any other index picks
    // the second, reported each time the view is created.
    if (mIndex == 0) {
      eventName = "1000000006";
    } else {
      eventName = "1000000007";
    }
    //dialog悬浮出现上报
    DotActionParams actionParams = new DotActionParams.Builder().setEventId(eventName).build();
    WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), actionParams, null);
  }
}
