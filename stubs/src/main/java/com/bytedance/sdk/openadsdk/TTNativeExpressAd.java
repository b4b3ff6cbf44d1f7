package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for a Pangle (TT) express ad (native, draw video or interstitial), drawn by the SDK:
 * render makes the plain ad view and reports it rendered, then shown once it is on screen; a tap
 * reports a click. As an interstitial it is shown full-screen and closes again.
 */
public class TTNativeExpressAd {
    static final int COLOR = 0xFFE53935;

    private final Context context;
    private final AdSlot slot;
    private final String title;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot, String title) {
        this.context = context;
        this.slot = slot;
        this.title = title;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public int getInteractionType() {
        return TTNativeAd.INTERACTION_TYPE_PAGE;
    }

    private View view(Context context) {
        if (view == null) {
            view = PlainAd.view(context, COLOR, title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                }
            });
        }
        return view;
    }

    private void reportShow() {
        if (!shown && !destroyed && listener != null) {
            shown = true;
            listener.onAdShow(view, getInteractionType());
        }
    }

    public void render() {
        final View ad = view(context);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onRenderSuccess(ad, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                PlainAd.whenShown(ad, new Runnable() {
                    @Override
                    public void run() {
                        reportShow();
                    }
                });
            }
        });
    }

    /**
     * Shows the ad full-screen: shown, then closed, which an {@link AdInteractionListener} is
     * told through onAdDismiss.
     */
    public void showInteractionExpressAd(Activity activity) {
        PlainAd.log("Pangle", "show", title);
        final Dialog dialog = PlainAd.showFullScreen(activity, view(activity));
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                reportShow();
                PlainAd.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (listener instanceof AdInteractionListener) {
                            ((AdInteractionListener) listener).onAdDismiss();
                        }
                    }
                });
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        downloadListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The listener of an interstitial, which is also told when it closes. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
