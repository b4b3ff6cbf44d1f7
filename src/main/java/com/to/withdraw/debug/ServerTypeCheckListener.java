/*
 * Maps the checked radio button of the server dialog to a type code (test 1, gray 2, release 3)
 * and passes it to switchServerType; any other id is ignored.
 */
package com.to.withdraw.debug;

import android.widget.RadioGroup;

import com.to.withdraw.R;

class ServerTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
  final DebugServerDialog dialog;

  ServerTypeCheckListener(DebugServerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (checkedId == R.id.rb_server_test) {
      dialog.switchServerType(1);
    } else if (checkedId == R.id.rb_server_gray) {
      dialog.switchServerType(2);
    } else if (checkedId == R.id.rb_server_release) {
      dialog.switchServerType(3);
    }
  }
}
