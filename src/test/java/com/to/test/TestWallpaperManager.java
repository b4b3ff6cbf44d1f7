package com.to.test;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Takes the place of Robolectric's own WallpaperManager shadow, which needs a class of a later
 * Android (android.app.wallpaper.WallpaperDescription) and so fails on sdk 35. No wallpaper can be
 * read and no live wallpaper is set. Used by every test (robolectric.properties).
 */
@Implements(WallpaperManager.class)
public class TestWallpaperManager {

    @Implementation
    protected Drawable getDrawable() {
        return null;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
