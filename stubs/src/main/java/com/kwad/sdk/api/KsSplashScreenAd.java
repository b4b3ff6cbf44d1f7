package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for a loaded Kuaishou splash: its fragment shows the plain ad with a skip word; once on
 * screen it tells show start, counts down and ends with show end, or earlier with skipped.
 */
public class KsSplashScreenAd {
    static final int COLOR = 0xFFFF7043;

    KsSplashScreenAd() {
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    /** The splash's page; a copy the system remakes has no listener and tells nothing. */
    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final FrameLayout ad = PlainAd.view(inflater.getContext(), COLOR, "Kuaishou splash");
            if (listener == null) {
                return ad;
            }
            final PlainAd.Countdown countdown = new PlainAd.Countdown(getActivity()) {
                @Override
                protected void onFinish() {
                    listener.onAdShowEnd();
                }
            };
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            PlainAd.corner(ad, "skip", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countdown.stop()) {
                        listener.onSkippedAd();
                    }
                }
            });
            PlainAd.whenShown(ad, new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowStart();
                    countdown.start();
                }
            });
            return ad;
        }
    }
}
