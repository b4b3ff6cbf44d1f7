/*
 * Click handler for the channel reset button: it validates the typed channel, stores it in the
 * debug preferences and has DebugActivity exit the app.
 */
package com.to.withdraw.debug;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.to.base.common.SharedPrefs;
import com.to.base.common.ToastUtils;
import com.to.base.network2.WithdrawApi;

class DebugChannelResetListener implements View.OnClickListener {
  final DebugActivity activity;
  final EditText channelEt;

  DebugChannelResetListener(DebugActivity activity, EditText channelEt) {
    this.activity = activity;
    this.channelEt = channelEt;
  }

  @Override
  public void onClick(View v) {
    // Rejects empty input and a value equal to WithdrawApi.channel. Only a new, non-empty channel
    // (say "abc" when the current one is "xyz") is saved, and WithdrawApi.channel itself is not
    // changed here.
    String channel = channelEt.getText().toString();
    if (TextUtils.isEmpty(channel)) {
      ToastUtils.show("重置渠道不能为空！输入重置渠道");
      return;
    }
    if (channel.equals(WithdrawApi.channel)) {
      ToastUtils.show("重置渠道与当前渠道一样！");
      return;
    }
    SharedPrefs.forName("sp_name_debug").applyString("sp_key_debug_channel", channel);
    ToastUtils.show("渠道已重置,2秒后自动退出");
    activity.exitAfterDelay();
  }
}
