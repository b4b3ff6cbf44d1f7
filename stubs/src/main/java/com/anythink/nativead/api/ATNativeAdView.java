package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for TopOn's native ad frame: holds the view the host's renderer made. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
