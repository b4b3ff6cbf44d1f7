/*
 * Click handler that finishes the red-ad activity it was built with, so any view it is attached to
 * closes that screen.
 */
package com.to.external.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ToExternalRedAdActivity activity;

    CloseClickListener(ToExternalRedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
