/*
 * Runnable that, when run, calls showRotatingDecoration on the NativeDecorateLayout it was built
 * with.
 */
package com.to.adsdk;

class LayoutRunnable implements Runnable {

    final NativeDecorateLayout layout;

    LayoutRunnable(NativeDecorateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.showRotatingDecoration();
    }
}
