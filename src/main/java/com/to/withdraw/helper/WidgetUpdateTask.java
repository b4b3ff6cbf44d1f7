/*
 * Runnable that WidgetInfoCallback posts after a successful fetch. It refreshes the withdraw
 * widgets with the given info through ToWithdrawWidget.updateAll, using the app context.
 */
package com.to.withdraw.helper;

import android.content.Context;

import com.to.base.AppContext;
import com.to.withdraw.ToWidgetInfo;
import com.to.withdraw.widget.ToWithdrawWidget;

class WidgetUpdateTask implements Runnable {
    final WidgetInfoCallback callback;
    final ToWidgetInfo info;

    WidgetUpdateTask(WidgetInfoCallback callback, ToWidgetInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        Context context = AppContext.getContext();
        ToWithdrawWidget.updateAll(context, info);
    }
}
