package com.to.withdraw.external;

import android.view.View;

import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;

class PopupCloseClickListener implements View.OnClickListener {
    final ToExternalPopupActivity activity;

    PopupCloseClickListener(ToExternalPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup is closed first. The close action is then reported with an empty who.
        activity.finish();
        DotActionParams params = new DotActionParams.Builder()
                .actionId("9000000080")
                .build();
        WithdrawApi.reportDotAction("", params, null);
    }
}
