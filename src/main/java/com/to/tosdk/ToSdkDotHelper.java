package com.to.tosdk;

import com.to.base.common.TLog;
import com.to.base.network2.WithdrawApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Sends the ad layer's events ("dots") to the backend and makes the trace id of each ad request.
 */
public final class ToSdkDotHelper {

    private ToSdkDotHelper() {
    }

    /**
     * Fields left unset on the dot are left out; a source ad id set to null on purpose is sent
     * as null.
     */
    public static void adDot(ToSdkAdDot dot) {
        if (dot == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("adTraceId", dot.getAdTraceId())
                    .put("adAction", dot.getAdAction())
                    .put("adType", dot.getAdType())
                    .put("adContentType", dot.getAdContentType())
                    .put("adAgency", dot.getAdAgency())
                    .put("adSceneId", dot.getAdSceneId())
                    .put("adScene", dot.getAdScene())
                    .put("adPlatform", dot.getAdPlatform())
                    .put("adPlatformAdId", dot.getAdPlatformAdId())
                    .put("adSource", dot.getAdSource())
                    .put("adConfigId", dot.getAdConfigId());
            if (dot.isAdSourceAdIdSet()) {
                json.put("adSourceAdId", dot.getAdSourceAdId() == null ? JSONObject.NULL : dot.getAdSourceAdId());
            }
        } catch (JSONException e) {
            TLog.e("ToSdk", "ToSdkDotHelper", "adDot", e);
            return;
        }
        TLog.d("ToSdk", "ToSdkDotHelper", "adDot", json);
        WithdrawApi.reportAdDot(json, null);
    }

    /**
     * A new id for each ad request.
     */
    public static String generateAdTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
