/*
 * Runnable that shows a short toast for a string resource id; the text is looked up when the toast
 * is made.
 */
package com.to.base.common;

import android.widget.Toast;

import com.to.base.AppContext;

final class ToastResourceTask implements Runnable {
    final int resId;

    ToastResourceTask(final int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
        toast.setText(resId);
        toast.show();
    }
}
