/*
 * Click handler that fires ToUmengHelper's demo event object, using the debug activity as context,
 * and tells the user to check the local log and the analytics backend.
 */
package com.to.withdraw.debug;

import android.view.View;

import com.to.base.common.ToastUtils;
import com.to.umeng.ToUmengHelper;

class DebugUmengEventListener implements View.OnClickListener {

  final DebugActivity activity;

  DebugUmengEventListener(DebugActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ToUmengHelper.onEventObjectDemo(activity);
    ToastUtils.show("在本地日志和友盟后台查看上报结果");
  }
}
