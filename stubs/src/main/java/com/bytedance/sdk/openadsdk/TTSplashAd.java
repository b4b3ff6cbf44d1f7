package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for a loaded Pangle (TT) splash: its view is the plain ad. Once on screen it tells show
 * and counts down to time-over. It draws no skip word: the host shows its own countdown and skip.
 */
public class TTSplashAd {
    static final int COLOR = 0xFFE53935;

    private final Context context;
    private FrameLayout view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view != null) {
            return view;
        }
        view = PlainAd.view(context, COLOR, "Pangle splash");
        final PlainAd.Countdown countdown = new PlainAd.Countdown(context) {
            @Override
            protected void onFinish() {
                if (listener != null) listener.onAdTimeOver();
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(v, TTNativeAd.INTERACTION_TYPE_PAGE);
            }
        });
        PlainAd.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShow(view, TTNativeAd.INTERACTION_TYPE_PAGE);
                countdown.start();
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
