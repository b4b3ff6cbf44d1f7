/*
 * Opens DebugServerDialog over the owning DebugActivity when the server button is clicked.
 */
package com.to.withdraw.debug;

import android.view.View;

class DebugServerDialogListener implements View.OnClickListener {
  final DebugActivity activity;

  DebugServerDialogListener(DebugActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DebugServerDialog.showDialog(activity);
  }
}
