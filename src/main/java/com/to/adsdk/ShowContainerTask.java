/*
 * Runnable that makes the given container visible when it runs; the manager reference is stored
 * alongside it.
 */
package com.to.adsdk;

import android.view.View;
import android.view.ViewGroup;

class ShowContainerTask implements Runnable {
  final AdManager manager;
  final ViewGroup container;

  ShowContainerTask(AdManager manager, ViewGroup container) {
    this.manager = manager;
    this.container = container;
  }

  @Override
  public void run() {
    container.setVisibility(View.VISIBLE);
  }
}
