/*
 * Runnable that checks, with the app context, whether the wallpaper is set. Only when it is does
 * it report a dot action with an empty user id and log the success.
 */
package com.to.withdraw.helper;

import android.content.Context;

import com.to.base.AppContext;
import com.to.base.common.TLog;
import com.to.base.common.WallPaperUtils;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;

final class WallPaperCheckTask implements Runnable {
    @Override
    public void run() {
        Context context = AppContext.getContext();
        if (WallPaperUtils.isWallPaperSet(context)) {
            WithdrawApi.reportDotAction("", new DotActionParams.Builder().actionId("9000000077").build(), null);
            TLog.d("ToSdk", "WallPaperHelper", "WALL_PAPER_SET_SUCCEED");
        }
    }
}
