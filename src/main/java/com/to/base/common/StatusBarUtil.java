package com.to.base.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode, and padding for views drawn under the status bar.
 */
public class StatusBarUtil {

    /**
     * Lets the content draw under the status bar, which gets the given colour with the given
     * alpha (0..255); (0, 0) makes it fully transparent.
     */
    public static void setTransparentStatusBar(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Dark status bar icons, for light pages.
     */
    public static void setStatusBarDarkMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Status bar in the given colour over the content; a non-null view is moved below it.
     */
    public static void setStatusBarColor(Activity activity, int color, View fitView) {
        setTransparentStatusBar(activity, color, Color.alpha(color));
        if (fitView != null) {
            fitStatusBar(activity, fitView);
        }
    }

    /**
     * Transparent status bar with a black tint of the given alpha; the title view is moved below
     * it.
     */
    public static void setTranslucent(Activity activity, int alpha, View titleView) {
        setTransparentStatusBar(activity, Color.BLACK, alpha);
        if (titleView != null) {
            fitStatusBar(activity, titleView);
        }
    }

    public static void adjustTopPadding(Activity activity, View view) {
        adjustTopPadding(activity, 0, view);
    }

    /**
     * Transparent status bar; the view's top padding grows by the status bar height plus extra
     * px.
     */
    public static void adjustTopPadding(Activity activity, int extra, View view) {
        setTransparentStatusBar(activity, 0, 0);
        if (view != null) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + getStatusBarHeight(activity) + extra,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void fitStatusBar(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
