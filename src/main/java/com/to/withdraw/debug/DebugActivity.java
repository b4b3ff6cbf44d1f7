/*
 * Debug screen that shows the current server environment and log switch, lets a tester enter a new
 * channel, and fires a demo analytics event, with each button handled by a small listener class.
 * The channel and log listeners persist their value and then call exitAfterDelay. The server
 * button opens DebugServerDialog, which handles its own exit. Open the screen with the static
 * start method.
 */
package com.to.withdraw.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.to.base.common.TLog;
import com.to.base.network2.WithdrawApi;
import com.to.withdraw.R;
import com.to.withdraw.activity.BaseWithdrawActivity;

public class DebugActivity extends BaseWithdrawActivity {

  /**
   * Shared by the channel and log listeners: posts ExitAppRunnable on the decor view's queue, so
   * the exit runs on the UI thread 2000 ms later, matching the two-second wait their toasts
   * announce.
   */
  final void exitAfterDelay() {
    getWindow().getDecorView()
        .postDelayed(new ExitAppRunnable(this), 2000L);
  }

  private void setupServerTypeView() {
    TextView serverTypeTv = findViewById(R.id.server_type_tv);
    String serverType = "";
    // Maps envType to a label: 1 is test, 2 is gray and 3 is release; any other value shows as
    // unknown.
    switch (WithdrawApi.envType) {
      case 1:
        serverType = "测试服";
        break;
      case 2:
        serverType = "灰度服";
        break;
      case 3:
        serverType = "正式服";
        break;
      default:
        serverType = "未知";
        break;
    }
    serverTypeTv.setText(new StringBuilder("当前服务器为【").append(serverType).append("】"));
    findViewById(R.id.server_type_btn).setOnClickListener(new DebugServerDialogListener(this));
  }

  private void setupLogView() {
    TextView logTv = findViewById(R.id.log_tv);
    logTv.setText(new StringBuilder("日志开关：").append(TLog.isShowLog() ? "开" : "关"));
    findViewById(R.id.log_btn).setOnClickListener(new DebugLogToggleListener(this, logTv));
  }

  private void setupChannelView() {
    EditText channelEt = findViewById(R.id.channel_et);
    // The current channel appears only as a hint, so the field's text starts empty and the reset
    // listener rejects a press until something is typed.
    if (!TextUtils.isEmpty(WithdrawApi.channel)) {
      channelEt.setHint(WithdrawApi.channel);
    }
    findViewById(R.id.channel_btn).setOnClickListener(new DebugChannelResetListener(this, channelEt));
  }

  private void setupUmengView() {
    findViewById(R.id.umeng_on_event_object_btn).setOnClickListener(new DebugUmengEventListener(this));
  }

  private void initViews() {
    setupServerTypeView();
    setupLogView();
    setupChannelView();
    setupUmengView();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.to_activity_debug);
    initViews();
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, DebugActivity.class);
    activity.startActivity(intent);
  }
}
