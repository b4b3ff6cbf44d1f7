/*
 * Builds a ToAdInfo that carries only the trace id and scene. The ad source and source ad id are
 * both left empty.
 */
package com.to.adsdk.loader;

import com.to.ad.ToAdInfo;

public class AdInfoFactory {
    public static ToAdInfo createAdInfo(String traceId, String adScene) {
        return new ToAdInfo.Builder()
                .adSource("")
                .adTraceId(traceId)
                .adSourceAdId("")
                .adScene(adScene)
                .build();
    }
}
