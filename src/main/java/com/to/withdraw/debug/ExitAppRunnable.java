/*
 * Runnable posted by DebugActivity.exitAfterDelay; it ends the whole process with System.exit(0).
 */
package com.to.withdraw.debug;

class ExitAppRunnable implements Runnable {
  final DebugActivity activity;

  ExitAppRunnable(DebugActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    System.exit(0);
  }
}
