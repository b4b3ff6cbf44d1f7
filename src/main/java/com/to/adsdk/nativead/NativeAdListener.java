/*
 * Every callback has an empty body, so a subclass overrides only the events it wants to handle.
 */
package com.to.adsdk.nativead;

import android.view.View;

import com.to.ad.ToAdError;

/**
 * 原生广告的事件监听
 */
public abstract class NativeAdListener {
    public void onAdError(ToAdError error) {}
    public void onAdRendered(View nativeView, int layoutId) {}
    public void onAdClicked(View nativeView) {}
    public void onDislike() {}
}
