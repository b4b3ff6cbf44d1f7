/*
 * Modal statement dialog for the user agreement and privacy policy, shown through show(). When its
 * view is created, it notifies a host activity that implements StatementCallback, wires the agree,
 * disagree and two link views to onClick, and fills the detail text from
 * WithdrawHelper.statementConfig. The links open ToWebViewActivity with a URL that
 * ToWithdrawManager may override. Dismissal is reported back through the same callback.
 */
package com.to.withdraw.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.to.base.activity.ToWebViewActivity;
import com.to.base.common.ScreenInfo;
import com.to.base.network2.StatementConfig;
import com.to.base.ui.BaseDialogFragment;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.helper.WithdrawHelper;

/**
 * App声明弹窗，用户隐私协议
 */
public class ToAppStatementDialog extends BaseDialogFragment implements View.OnClickListener {

  public static void show(FragmentManager fragmentManager) {
    ToAppStatementDialog dialog = new ToAppStatementDialog();
    dialog.showDialog(fragmentManager);
  }

  @Override
  protected int getAnimStyle() {
    return R.style.CustomCenterDialogAnim;
  }

  @Override
  protected int getDialogWidth() {
    // Three quarters of the real screen width, truncated: a 1080-pixel screen gives 810.
    return (int) (ScreenInfo.realWidth * 0.75f);
  }

  @Override
  protected int getLayoutId() {
    int dialogRes;
    // A host may supply its own layout through sAppStatementDialogRes; zero means none, so the
    // bundled layout is used. A custom layout must contain btn_agree, btn_disagree,
    // tv_user_agreement and tv_privacy_policy, because onViewCreated calls setOnClickListener on
    // each of them.
    if (ToWithdrawManager.sAppStatementDialogRes != 0) {
      dialogRes = ToWithdrawManager.sAppStatementDialogRes;
    } else {
      dialogRes = R.layout.to_dialog_app_statement;
    }
    return dialogRes;
  }

  /**
   * Not closed by tapping outside; together with the blocked back press, this leaves the buttons
   * as the way out shown here.
   */
  @Override
  public boolean isOutsideCancelable() {
    return false;
  }

  @Override
  protected boolean isBackPressBlocked() {
    return true;
  }

  @Override
  public void onClick(View v) {
    // Agree and disagree both only dismiss; either way the host hears about it through onDismiss.
    if (v.getId() == R.id.btn_agree) {
      dismiss();
    } else if (v.getId() == R.id.btn_disagree) {
      dismiss();
    } else if (v.getId() == R.id.tv_user_agreement) {
      // Links work only once statementConfig is set. A non-empty override URL from
      // ToWithdrawManager then wins over the config's URL, so an override has no effect while the
      // config is null.
      if (WithdrawHelper.statementConfig != null) {
        openWebPage(TextUtils.isEmpty(ToWithdrawManager.sUserAgreementUrl)
                ? WithdrawHelper.statementConfig.getUserAgreementUrl() : ToWithdrawManager.sUserAgreementUrl
            , getString(R.string.to_wd_user_agreement));
      }
    } else if (v.getId() == R.id.tv_privacy_policy) {
      if (WithdrawHelper.statementConfig != null) {
        openWebPage(
            TextUtils.isEmpty(ToWithdrawManager.sPrivacyPolicyUrl)
                ? WithdrawHelper.statementConfig.getPrivacyPolicyUrl() : ToWithdrawManager.sPrivacyPolicyUrl
            , getString(R.string.to_wd_privacy_policy));
      }
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    Activity activity = mActivity;
    // Forwards every dismissal, from either button, to a host activity that implements
    // StatementCallback; other hosts are not notified.
    if (activity instanceof StatementCallback) {
      ((StatementCallback) activity).onDismissed();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Activity activity = mActivity;
    // onShown fires before the listeners and detail text are set up.
    if (activity instanceof StatementCallback) {
      ((StatementCallback) activity).onShown();
    }

    view.findViewById(R.id.btn_agree).setOnClickListener(this);
    view.findViewById(R.id.btn_disagree).setOnClickListener(this);
    view.findViewById(R.id.tv_user_agreement).setOnClickListener(this);
    view.findViewById(R.id.tv_privacy_policy).setOnClickListener(this);

    StatementConfig config = WithdrawHelper.statementConfig;
    if (config != null) {
      String details = config.getDetail();
      // An empty or missing detail keeps the text from the layout.
      if (!TextUtils.isEmpty(details)) {
        ((TextView) view.findViewById(R.id.tv_detail)).setText(details);
      }
    }
  }

  private void openWebPage(String url, String title) {
    ToWebViewActivity.openWithZoom(mActivity, url, title, true);
  }

  /**
   * Optional interface for the host activity; both calls arrive only if mActivity implements it.
   */
  public interface StatementCallback {
    void onDismissed();

    void onShown();
  }

  @Override
  protected float getDimAmount() {
    return 0.7f;
  }
}
