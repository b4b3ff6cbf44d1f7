package com.to.stub.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in helper shared by the stand-ins of the four ad network SDKs (TopOn {@code com.anythink},
 * Pangle {@code com.bytedance.sdk.openadsdk}, GDT {@code com.qq.e}, Kuaishou {@code com.kwad.sdk}).
 * It holds what they all serve: the plain ad (a view in the network's colour with a title word),
 * the full-screen window a full-screen kind plays in, the splash countdown, and callbacks on the
 * main looper after the starting call has returned.
 */
public final class PlainAd {

    /** Error of a load with an empty placement id; each network reports it in its own form. */
    public static final int EMPTY_ID_CODE = 4001;
    public static final String EMPTY_ID_MSG = "placement id is empty";
    /** Error of a show of an ad that is not loaded, or was shown already. */
    public static final int NOT_READY_CODE = 4002;
    public static final String NOT_READY_MSG = "ad not ready";

    /** A splash stays this long, counted down in ticks of one second. */
    public static final int SPLASH_SECONDS = 5;

    private PlainAd() {
    }

    /** Runs the step on the main looper, after the calling code has returned. */
    public static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    public static void log(String network, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part).append(' ');
        }
        Log.i("AdStandIn", network + ": " + sb.toString().trim());
    }

    /** The plain ad: a view in the network's colour with the title word in its middle. */
    public static FrameLayout view(Context context, int color, String title) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        frame.setMinimumHeight(dp(context, 50));
        TextView word = new TextView(context);
        word.setText(title);
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        frame.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /** Puts a word (skip, close) in the top right corner of an ad view; a tap on it runs onTap. */
    public static View corner(FrameLayout ad, String word, View.OnClickListener onTap) {
        TextView corner = new TextView(ad.getContext());
        corner.setText(word);
        corner.setTextColor(Color.WHITE);
        int pad = dp(ad.getContext(), 6);
        corner.setPadding(pad, pad, pad, pad);
        corner.setOnClickListener(onTap);
        ad.addView(corner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return corner;
    }

    /** Shows the ad over the whole activity, as a full-screen kind does while it plays. */
    public static Dialog showFullScreen(Activity activity, View ad) {
        if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(ad);
        dialog.show();
        return dialog;
    }

    /**
     * Runs once, when the view is first on screen (right away if it already is), which is when a
     * network counts the impression.
     */
    public static void whenShown(View view, final Runnable onShown) {
        if (view.isAttachedToWindow()) {
            post(onShown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** True once the activity an ad shows in is leaving. */
    public static boolean gone(Context context) {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The countdown of a splash: a tick each second with the time left, then the end. It stops
     * early when skipped or when the activity goes.
     */
    public abstract static class Countdown implements Runnable {
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long millisLeft = SPLASH_SECONDS * 1000L;
        private boolean stopped;

        protected Countdown(Context context) {
            this.context = context;
        }

        public void start() {
            handler.post(this);
        }

        @Override
        public void run() {
            if (stopped || gone(context)) {
                return;
            }
            if (millisLeft <= 0) {
                stopped = true;
                onFinish();
                return;
            }
            onTick(millisLeft);
            millisLeft -= 1000L;
            handler.postDelayed(this, 1000L);
        }

        /** Stops it; true if it was still running. */
        public boolean stop() {
            boolean running = !stopped;
            stopped = true;
            return running;
        }

        protected void onTick(long millisLeft) {
        }

        protected abstract void onFinish();
    }
}
