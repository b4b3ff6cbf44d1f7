package com.to.base.network;

/**
 * Result of a plain GET made by {@link HttpHelper}; both methods run on the main thread.
 */
public interface RequestCallback {

    /**
     * @param result the response body as a String
     */
    void onSuccess(Object result);

    void onFailure(String msg);
}
