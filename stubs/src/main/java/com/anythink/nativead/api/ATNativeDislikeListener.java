package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for TopOn's native dislike callback: the close button of an ad that draws its own
 * close. The stand-in's native ad is rendered by the host's renderer, whose own close view is
 * used instead.
 */
public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
