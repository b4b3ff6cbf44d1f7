package com.anythink.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.to.stub.ads.PlainAd;

import java.util.Map;

/**
 * Stand-in for TopOn's native loader: a request with a placement id loads one plain native ad
 * (of the height asked for in the local extras, key_height), kept for getNativeAd.
 */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        PlainAd.log("TopOn", "load native", placementId);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onNativeAdLoadFail(new AdError(String.valueOf(PlainAd.EMPTY_ID_CODE), PlainAd.EMPTY_ID_MSG));
                    return;
                }
                Object height = localExtra != null ? localExtra.get("key_height") : null;
                nativeAd = new NativeAd(context, placementId, new CustomNativeAd(context, "TopOn native",
                        height instanceof Integer ? (Integer) height : 0));
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The loaded ad; null before a load succeeded. */
    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
