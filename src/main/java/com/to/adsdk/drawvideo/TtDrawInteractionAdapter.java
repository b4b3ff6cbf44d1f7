/*
 * Passes Pangle express-ad events to the owning TtDrawVideoAdWrap. Clicks and shows become report
 * dots, with a click also forwarded to the render listener. Render success and failure become
 * onRendered and onRenderFailed on that listener.
 */
package com.to.adsdk.drawvideo;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdError;
import com.to.base.common.TLog;

class TtDrawInteractionAdapter implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TtDrawVideoAdWrap owner;

    TtDrawInteractionAdapter(TtDrawVideoAdWrap adWrap) {
        owner = adWrap;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TLog.i("ToSdk", "TTDrawVideoAdWrap", "setExpressInteractionListener onAdClicked", owner.sceneId, owner.sourceAdId);
        owner.reportAdDot("");
        if (owner.renderCallback != null) {
            // The clicked view comes from the SDK callback, not from a stored field.
            owner.renderCallback.onAdClicked(view);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        TLog.i("ToSdk", "TTDrawVideoAdWrap", "setExpressInteractionListener onAdShow", owner.sceneId, owner.sourceAdId);
        owner.reportAdDot("");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        TLog.e("ToSdk", "TTDrawVideoAdWrap", "setExpressInteractionListener onRenderFail", owner.sceneId, owner.sourceAdId);
        if (owner.renderCallback != null) {
            // The integer code is turned into text, so code 5 becomes "5", with the SDK message
            // alongside.
            owner.renderCallback.onRenderFailed(new ToAdError(String.valueOf(code), msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        TLog.i("ToSdk", "TTDrawVideoAdWrap","setExpressInteractionListener onRenderSuccess", width, height, owner.sceneId, owner.sourceAdId);
        if (owner.renderCallback != null) {
            // The view passed is the rendered one given by the SDK; its width and height are only
            // logged.
            owner.renderCallback.onRendered(view);
        }
    }
}
