package com.to.base.network2;

/**
 * Result of one backend request; both methods run on the main thread.
 */
public interface HttpCallback2<T> {

    /**
     * @param code the server code (0)
     * @param data the JSON text of the reply's {@code data} member
     */
    void onSuccess(int code, T data);

    /**
     * @param code the server code, or {@link ApiCaller#CODE_NETWORK_ERROR} when the server could
     *             not be reached or answered with no valid reply
     */
    void onFailure(int code, String msg);
}
