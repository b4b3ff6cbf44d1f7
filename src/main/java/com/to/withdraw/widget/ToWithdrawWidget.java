/*
 * Home-screen widget provider that shows progress towards a coin withdrawal target. The system
 * lifecycle callbacks only report to WithdrawWidgetManager and log. updateAll pushes fresh
 * progress, tip text, count and action label to every placed instance and attaches a click
 * broadcast. That broadcast comes back through onReceive, which asks the manager to launch the
 * host app.
 */
package com.to.withdraw.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Html;
import android.widget.RemoteViews;

import com.to.base.common.TLog;
import com.to.base.common.TextUtil;
import com.to.external.ExternalAdManager;
import com.to.withdraw.R;
import com.to.withdraw.ToWidgetInfo;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.helper.WithdrawWidgetManager;

public class ToWithdrawWidget extends AppWidgetProvider {
    private static final String TAG = "ToWithdrawManager";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each system update also starts the keep-alive notification.
        WithdrawWidgetManager.getInstance().reportWidgetInfo();
        ExternalAdManager.getInstance().startKeepAliveNotification();
        TLog.i(TAG, "提现widget更新");
    }

    @Override
    public void onEnabled(Context context) {
        WithdrawWidgetManager.getInstance().recordWidgetAdded();
        TLog.i(TAG, "提现widget添加成功");
    }


    @Override
    public void onDisabled(Context context) {
        TLog.i(TAG, "提现widget被移除");
        WithdrawWidgetManager.getInstance().recordWidgetRemoved();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super handles the standard widget actions first; only the custom click action built by
        // buildClickIntent is handled here.
        super.onReceive(context, intent);
        if ("app_widget_click_event".equals(intent.getAction())) {
            TLog.i(TAG, "提现widget被点击");
            WithdrawWidgetManager.getInstance().launchHostApp(context, intent);
        }
    }

    public static void updateAll(Context context, ToWidgetInfo info) {
        // A null info leaves the widgets untouched; targetCoin must be non-zero because it divides
        // the progress.
        if (info == null) {
            return;
        }
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, ToWithdrawWidget.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        // An integer percent: for example, 30 of 120 coins gives 25. At or above 100, the tips and
        // the action label switch to their withdraw variants.
        int progress = info.currentCoin * 100 / info.targetCoin;
        setProgress(context, progress, R.id.progress_bar);
        String targetCash = info.targetCoin / ToWithdrawManager.sExchangeRate + "";
        String descTips;
        if (progress >= 100) {
            descTips = context.getString(R.string.to_withdraw_widget_tips2, targetCash);
        } else {
            // The remaining coin count is joined with the coin unit text, for example 90 left when
            // 30 of 120 are held.
            descTips = context.getString(R.string.to_withdraw_widget_tips, targetCash, (info.targetCoin - info.currentCoin) + ToWithdrawManager.getCoinText());
        }
        setTextView(context, Html.fromHtml(descTips), R.id.tv_tips);
        setTextView(context, Html.fromHtml(context.getString(R.string.to_withdraw_total_count, TextUtil.formatCount(info.totalWithdrawCount))), R.id.tv_count);
        setTextView(context, progress >= 100 ? "去提现" : "去赚钱", R.id.tv_action);
        // This last partial update only sets the click intent, because the helpers above have
        // already applied the progress and text.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.to_withdraw_widget);
        PendingIntent pendingIntent = buildClickIntent(context, "app_widget_click_event");
        views.setOnClickPendingIntent(R.id.rl_root, pendingIntent);
        mgr.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    /**
     * 更新widget 的文字信息
     */
    private static void setTextView(final Context context, final CharSequence charSequence, @IdRes int id) {
        // Builds a fresh RemoteViews holding just this one change and applies it as a partial
        // update to every instance, so earlier changes stay in place.
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        final ComponentName thisWidget = new ComponentName(context, ToWithdrawWidget.class);
        final int[] appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(thisWidget);
        final RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.to_withdraw_widget);

        views.setTextViewText(id, charSequence);

        mgr.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    /**
     * Uses the same partial-update pattern as setTextView, with a fixed maximum of 100 to match
     * the percent from updateAll.
     */
    private static void setProgress(final Context context, final int progress, @IdRes int id) {
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        final ComponentName thisWidget = new ComponentName(context, ToWithdrawWidget.class);
        final int[] appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(thisWidget);
        final RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.to_withdraw_widget);

        views.setProgressBar(id, 100, progress, false);

        mgr.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    private static PendingIntent buildClickIntent(Context context, String action) {
        Intent intent = new Intent(context, ToWithdrawWidget.class);
        intent.setAction(action);
        // Request code and flags are both 0, so repeated calls with the same action resolve to the
        // same broadcast PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
}
