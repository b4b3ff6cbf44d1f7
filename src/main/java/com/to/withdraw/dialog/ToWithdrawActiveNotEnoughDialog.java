/*
 * Full-screen notice that the active value is not enough, sharing its layout with
 * ToWithdrawBalanceNotEnoughDialog. Each of its four texts starts from a string resource and is
 * replaced by the matching active-not-enough field of AdConfigManager's withdraw config when that
 * field is non-empty. The main button dismisses the dialog and broadcasts action_wd_exit locally;
 * a tap on the root also dismisses it.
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
import com.to.base.ui.BaseDialogFragment;
import com.to.withdraw.R;

/**
 * 活动值满提示弹窗
 */
public class ToWithdrawActiveNotEnoughDialog extends BaseDialogFragment implements View.OnClickListener {

  public static void show(FragmentManager fragmentManager) {
    ToWithdrawActiveNotEnoughDialog dialog = new ToWithdrawActiveNotEnoughDialog();
    dialog.showDialog(fragmentManager);
  }

  @Override
  protected int getAnimStyle() {
    return R.style.CustomCenterDialogAnim;
  }

  /**
   * Full screen: real screen height and full width.
   */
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
    // Dismisses first, then sends action_wd_exit through LocalBroadcastManager using the button's
    // context, so only in-process receivers registered for that action get it.
    if (id == R.id.btn_earn_more) {
      dismiss();
      LocalBroadcastManager.getInstance(v.getContext())
          .sendBroadcast(new Intent("action_wd_exit"));
    } else if (id == R.id.ll_root) {
      dismiss();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //默认展示值
    String notEnoughText = getString(R.string.to_wd_sorry_active_not_enough);
    String titleTipsText = getString(R.string.to_wd_game_tips);
    String tipsText = getString(R.string.to_wd_active_full_tips);
    String btnText = getString(R.string.to_wd_continue_game);
    //展示后台返回的值
    if (AdConfigManager.getWithdrawConfig() != null) {
      // Example: if activeNotEnoughTitle is null or empty, the resource text stays; if it is
      // non-empty, it replaces that text. The same rule is applied to each of the four fields
      // separately.
      notEnoughText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().activeNotEnoughTitle)
              ? notEnoughText : AdConfigManager.getWithdrawConfig().activeNotEnoughTitle;
      titleTipsText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().activeNotEnoughSubTitle)
              ? titleTipsText : AdConfigManager.getWithdrawConfig().activeNotEnoughSubTitle;
      tipsText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().activeNotEnoughText)
              ? tipsText : AdConfigManager.getWithdrawConfig().activeNotEnoughText;
      btnText =
          TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().activeNotEnoughBtn)
              ? btnText : AdConfigManager.getWithdrawConfig().activeNotEnoughBtn;
    }
    ((TextView) view.findViewById(R.id.tv_not_enough)).setText(notEnoughText);
    ((TextView) view.findViewById(R.id.tv_tips_title)).setText(titleTipsText);
    ((TextView) view.findViewById(R.id.tv_tips)).setText(tipsText);
    TextView btnContinue = view.findViewById(R.id.btn_earn_more);
    btnContinue.setText(btnText);
    btnContinue.setOnClickListener(this);
    // Root taps go to onClick, which dismisses only for the ll_root id.
    view.setOnClickListener(this);
    // rl_content gets this listener but matches no branch, so taps inside the content are consumed
    // there and do not reach the root's dismiss.
    view.findViewById(R.id.rl_content).setOnClickListener(this);
  }
}
