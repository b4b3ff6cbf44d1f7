/*
 * Toggles logging on click: it applies the new state to TLog at once, persists it, and then exits
 * the app after two seconds.
 */
package com.to.withdraw.debug;

import android.view.View;
import android.widget.TextView;

import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;

class DebugLogToggleListener implements View.OnClickListener {
  final DebugActivity activity;
  final TextView logTv;

  DebugLogToggleListener(DebugActivity activity, TextView logTv) {
    this.activity = activity;
    this.logTv = logTv;
  }

  @Override
  public void onClick(View v) {
    // The state is stored as 1 for on and 2 for off; for example, if logging is currently shown,
    // state becomes false and 2 is written.
    boolean state = !TLog.isShowLog();
    SharedPrefs.forName("sp_name_debug")
        .applyInt("sp_key_debug_log_type", state ? 1 : 2);
    TLog.setIsShowLog(state);
    String text = new StringBuilder("日志开关：").append(state ? "开" : "关").toString();
    logTv.setText(text);
    ToastUtils.show(text + ",2秒后自动既出");
    activity.exitAfterDelay();
  }
}
