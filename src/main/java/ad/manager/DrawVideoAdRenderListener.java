/*
 * Forwards a draw video ad's render results to the caller's ToDrawVideoAdListener: the rendered
 * view, render failures and clicks. A render failure goes through the same onAdError used for load
 * errors, and every call is skipped when the listener is null.
 */
package ad.manager;

import android.view.View;

import com.to.ad.ToAdError;
import com.to.ad.drawvideo.ToDrawVideoAdListener;
import com.to.adsdk.drawvideo.DrawVideoRenderListener;

class DrawVideoAdRenderListener implements DrawVideoRenderListener {
    final AdManagerImpl impl;
    final ToDrawVideoAdListener listener;

    DrawVideoAdRenderListener(AdManagerImpl impl, ToDrawVideoAdListener listener) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public void onRendered(View view) {
        if (listener != null) {
            listener.onViewRender(view);
        }
    }

    @Override
    public void onRenderFailed(ToAdError adError) {
        if (listener != null) {
            listener.onAdError(adError);
        }
    }

    @Override
    public void onAdClicked(View view) {
        if (listener != null) {
            listener.onAdClicked(view);
        }
    }
}
