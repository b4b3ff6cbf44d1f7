/*
 * Click handler that does nothing, so a view it is set on still consumes taps without reacting to
 * them.
 */
package com.to.external.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final ToExternalRedAdActivity activity;

    NoOpClickListener(ToExternalRedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //do nothing
    }
}
