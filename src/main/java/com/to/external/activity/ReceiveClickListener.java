/*
 * Click handler for the lock screen's receive button and ad container. Clicking does nothing, but
 * attaching it makes those views clickable.
 */
package com.to.external.activity;

import android.view.View;

class ReceiveClickListener implements View.OnClickListener {

    final ToScreenLockActivity activity;

    ReceiveClickListener(ToScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
