package com.to.base.common;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

public class WallPaperUtils {

    /**
     * True when the live wallpaper in use belongs to this app.
     */
    public static boolean isWallPaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName());
    }
}
