/*
 * Runnable that shows the given text as a short toast through the application context; run it on a
 * thread with a Looper.
 */
package com.to.base.common;

import android.widget.Toast;

import com.to.base.AppContext;

final class ToastMessageTask implements Runnable {
    final String message;

    ToastMessageTask(final String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }
}
