/*
 * Wraps a BaseInterstitialAd so that showing it runs on the main thread, and so that each show,
 * click and close event from the wrapped ad is both reported through ToSdkDotHelper and forwarded
 * to the caller's ToInterstitialListener. show checks its inputs, then calls showInterstitialAd
 * either directly or through runOnUiThread. showInterstitialAd passes an anonymous
 * ToShowInterstitialListener to the wrapped ad, and that listener's callbacks go through adDot,
 * which combines ad-info fields with the trace and scene ids read from the same wrapped ad.
 */
package com.to.ad.interstitial;

import android.app.Activity;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.interstitial.BaseInterstitialAd;
import com.to.base.common.TLog;
import com.to.base.common.ThreadUtil;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * 插屏（全屏）广告
 */
public class ToInterstitialAd {
    private static final String TAG = "ToInterstitialAd";

    /**
     * Source of the ad and of the trace and scene ids; a null value makes show return false and
     * makes adDot leave out those fields.
     */
    private BaseInterstitialAd mInterstitialAdWrap;
    /**
     * May be null; every callback checks it before forwarding, so events are still logged and
     * reported when no listener was given.
     */
    private ToInterstitialListener mToInterstitialListener;

    public ToInterstitialAd(BaseInterstitialAd interstitialAdWrap, ToInterstitialListener listener) {
        mInterstitialAdWrap = interstitialAdWrap;
        mToInterstitialListener = listener;
    }

    /**
     * Builds one report event from the action code passed in plus fixed type and agency codes,
     * then adds platform and source fields from toAdInfo and trace, scene id and scene from the
     * wrapped ad, each group only when its object is non-null.
     */
    private void adDot(String adAction, ToAdInfo toAdInfo) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(adAction)
                .adType("13")
                .adAgency("1");
        if (toAdInfo != null) {
            builder.adPlatform(toAdInfo.getAdPlatform())
                    .adPlatformAdId(toAdInfo.getAdPlatformAdId())
                    .adSource(toAdInfo.getAdSource())
                    .adSourceAdId(toAdInfo.getAdSourceAdId());
        }
        if (mInterstitialAdWrap != null) {
            builder.adTraceId(mInterstitialAdWrap.getTraceId())
                    .adSceneId(mInterstitialAdWrap.getSceneId())
                    .adScene(mInterstitialAdWrap.getScene());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    /**
     * 展示插屏广告
     *
     * @param activity the activity to show the ad in
     * @return 调用成功返回true，否则返回false
     */
    public boolean show(final Activity activity) {
        // Returning false is the only failure signal; true means the show was started or queued,
        // not that the ad actually appeared.
        if (activity == null || mInterstitialAdWrap == null) {
            return false;
        }
        if (ThreadUtil.isMainThread()) {
            showInterstitialAd(activity);
        } else {
            // Off the main thread the show is posted to the activity's UI thread, so it runs later
            // and show has already returned true.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(activity);
                }
            });
        }
        return true;
    }

    private void showInterstitialAd(Activity activity) {
        TLog.d("ToSdk", TAG, "showInterstitialAd");
        // The wrapped ad is not null-checked here because show checked it before getting this far.
        mInterstitialAdWrap.show(activity, new ToShowInterstitialListener() {
            @Override
            public void onInterstitialAdShow(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onInterstitialAdShow");
                adDot("9000000041", toAdInfo);
                if (mToInterstitialListener != null) {
                    mToInterstitialListener.onInterstitialAdShow(toAdInfo);
                }
            }

            @Override
            public void onInterstitialAdClicked(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onInterstitialAdClicked");
                adDot("9000000042", toAdInfo);
                if (mToInterstitialListener != null) {
                    mToInterstitialListener.onInterstitialAdClicked(toAdInfo);
                }
            }

            @Override
            public void onInterstitialAdClose(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onInterstitialAdClose");
                adDot("9000000043", toAdInfo);
                if (mToInterstitialListener != null) {
                    mToInterstitialListener.onInterstitialAdClose(toAdInfo);
                }
            }

            // Video start, end and error send no report event, only the log line and the forward
            // to the listener.
            @Override
            public void onInterstitialAdVideoStart(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onInterstitialAdVideoStart");
                if (mToInterstitialListener != null) {
                    mToInterstitialListener.onInterstitialAdVideoStart(toAdInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onInterstitialAdVideoEnd");
                if (mToInterstitialListener != null) {
                    mToInterstitialListener.onInterstitialAdVideoEnd(toAdInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoError(ToAdInfo toAdInfo, ToAdError toAdError) {
                TLog.d("ToSdk", TAG, "onInterstitialAdVideoError");
                if (mToInterstitialListener != null) {
                    mToInterstitialListener.onInterstitialAdVideoError(toAdInfo, toAdError);
                }
            }
        });
    }
}
