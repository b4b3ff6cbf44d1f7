package com.to.base.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.to.base.AppContext;

/**
 * Screen size in px, read when the class is first used: from the application when AppContext is
 * set, otherwise from the system resources.
 */
public class ScreenInfo {

    public static final int CENTER = Gravity.CENTER;

    /**
     * Display size without the system bars.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Whole display, system bars included.
     */
    public static int realWidth;
    public static int realHeight;

    private static float density;

    static {
        Context context = AppContext.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        realWidth = screenWidth;
        realHeight = screenHeight;
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics real = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(real);
                realWidth = real.widthPixels;
                realHeight = real.heightPixels;
            }
        }
    }

    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / density + 0.5f);
    }
}
