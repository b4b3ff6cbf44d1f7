/*
 * Runnable posted by DebugServerDialog: it finishes the dialog's host activity and then terminates
 * the process.
 */
package com.to.withdraw.debug;

class FinishAndExitRunnable implements Runnable {
  final DebugServerDialog dialog;

  FinishAndExitRunnable(DebugServerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.getHostActivity().finish();
    System.exit(0);
  }
}
