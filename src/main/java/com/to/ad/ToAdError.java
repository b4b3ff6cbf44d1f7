/*
 * Carries an ad error's code and message plus the underlying platform's code and message, filled
 * either from the imported AdError or from a plain code and message.
 */
package com.to.ad;

import android.support.annotation.NonNull;

import com.anythink.core.api.AdError;

public class ToAdError {

    private String errorCode;
    private String errorMsg;
    private String platformCode;
    private String platformMsg;

    /**
     * adError must be non-null; each field is read from it through its getters.
     */
    public ToAdError(AdError adError) {
        this.errorCode = adError.getCode();
        this.errorMsg = adError.getDesc();
        this.platformCode = adError.getPlatformCode();
        this.platformMsg = adError.getPlatformMSG();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    @NonNull
    @Override
    public String toString() {
        return "errorCode: " + errorCode +
                " errorMsg: " + errorMsg +
                "platformCode: " + platformCode +
                "platformMsg: " + platformMsg;
    }

    /**
     * Leaves platformCode and platformMsg null, so toString prints them as null.
     */
    public ToAdError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
