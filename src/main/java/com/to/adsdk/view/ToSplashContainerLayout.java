/*
 * FrameLayout subclass with no added behaviour, giving the splash ad container a view type of its
 * own.
 */
package com.to.adsdk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 开屏广告容器
 */
public class ToSplashContainerLayout extends FrameLayout {

    public ToSplashContainerLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor lets the view be inflated from XML.
     */
    public ToSplashContainerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
