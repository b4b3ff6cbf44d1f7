/*
 * Dialog for picking the server environment. onCreate checks the radio button for the current
 * WithdrawApi.envType, and ServerTypeCheckListener calls switchServerType with 1, 2 or 3 when the
 * selection changes. The choice is only persisted; the process then ends two seconds later through
 * FinishAndExitRunnable.
 */
package com.to.withdraw.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.to.base.common.SharedPrefs;
import com.to.base.common.ToastUtils;
import com.to.base.network2.WithdrawApi;
import com.to.base.ui.BaseDialog;
import com.to.withdraw.R;

public class DebugServerDialog extends BaseDialog {


  public DebugServerDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected int getAnimStyle() {
    return R.style.CustomCenterDialogAnim;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.to_dialog_debug_server;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RadioButton testRb = findViewById(R.id.rb_server_test);
    RadioButton grayRb = findViewById(R.id.rb_server_gray);
    RadioButton releaseRb = findViewById(R.id.rb_server_release);
    // No button is checked when envType is outside 1 to 3.
    switch (WithdrawApi.envType) {
      case 1:
        testRb.setChecked(true);
        break;
      case 2:
        grayRb.setChecked(true);
        break;
      case 3:
        releaseRb.setChecked(true);
        break;
    }
    // The listener is attached after the initial setChecked, so marking the current server does
    // not itself trigger a switch and exit.
    RadioGroup serverRg = findViewById(R.id.rg_server);
    serverRg.setOnCheckedChangeListener(new ServerTypeCheckListener(this));
  }

  public static void showDialog(Activity context) {
    new DebugServerDialog(context).show();
  }

  /**
   * Writes the type, posts the finish-and-exit task on this dialog's decor view, then dismisses
   * the dialog; the in-memory WithdrawApi.envType stays as it was.
   */
  void switchServerType(int type) {
    SharedPrefs.forName("sp_name_debug").commitInt("sp_key_debug_server_type", type);
    ToastUtils.show("服务器已切换，请重新打开App，2秒后自动退出");
    getWindow().getDecorView().postDelayed(
        new FinishAndExitRunnable(this), 2000L);
    dismiss();
  }
}
