package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for a loaded Kuaishou draw (full-screen feed) video: its view is the plain ad; once on
 * screen it tells show, play start and play end, and a tap reports a click.
 */
public class KsDrawAd {
    static final int COLOR = 0xFFFF7043;

    private AdInteractionListener listener;

    KsDrawAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        View ad = PlainAd.view(context, COLOR, "Kuaishou draw video");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked();
            }
        });
        PlainAd.whenShown(ad, new Runnable() {
            private int step;

            @Override
            public void run() {
                AdInteractionListener l = listener;
                switch (step++) {
                    case 0:
                        if (l != null) l.onAdShow();
                        break;
                    case 1:
                        if (l != null) l.onVideoPlayStart();
                        break;
                    default:
                        if (l != null) l.onVideoPlayEnd();
                        return;
                }
                PlainAd.post(this);
            }
        });
        return ad;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
