/*
 * Each load here makes no network request: the answer is posted through PlainAd.post, where an
 * empty code id fails with PlainAd's empty-id error and any other gets newly built ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import com.to.stub.ads.PlainAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle (TT) loader: a request with a code id loads the plain ad of its kind
 * (as many as the slot asks for), one without fails; the answer comes on the main looper.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is only logged, and onTimeout is never called, whereas the real SDK gives up
     * once that time passes.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        PlainAd.log("Pangle", "load splash", slot.getCodeId(), "timeout", timeout);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG);
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Pangle interstitial");
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Pangle native");
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Pangle draw video");
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final String title) {
        PlainAd.log("Pangle", "load", title, slot.getCodeId());
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, slot, title));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        PlainAd.log("Pangle", "load feed", slot.getCodeId());
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG);
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTFeedAd(context));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        PlainAd.log("Pangle", "load reward video", slot.getCodeId());
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG);
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId()));
                // Cached follows the load in the same message, since nothing is downloaded.
                listener.onRewardVideoCached();
            }
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }
}
