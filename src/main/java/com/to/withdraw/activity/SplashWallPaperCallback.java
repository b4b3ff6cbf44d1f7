/*
 * Hooks the wallpaper guide into the splash flow. Both hooks run the base behaviour first. The
 * start hook reports an event and sets needUserStatement; the end hook stops the wait and
 * navigates on.
 */
package com.to.withdraw.activity;

import android.content.Context;

import com.to.base.common.TLog;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.external.FingerGuidePaperCallback;

class SplashWallPaperCallback extends FingerGuidePaperCallback {

    final ToSplashAdActivity activity;

    SplashWallPaperCallback(ToSplashAdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onWallPaperEnd() {
        super.onWallPaperEnd();
        // waitingExternal is cleared before goNextPage, so the activity no longer counts as
        // waiting when it moves on.
        activity.waitingExternal = false;
        TLog.d("ToSdk", "ToSplashAdActivity", "onWallPaperEnd");
        activity.goNextPage();
    }

    @Override
    public void onWallPaperStart() {
        super.onWallPaperStart();
        TLog.d("ToSdk", "ToSplashAdActivity", "onWallPaperStart");
        DotActionParams params = new DotActionParams.Builder().setEventId("9000000076").build();
        // The dot event is sent with an empty session id and no callback, so its result is not
        // observed.
        WithdrawApi.reportDotAction("", params, null);
        activity.needUserStatement = true;
    }
}
