package com.to.base.network2;

/**
 * One request of a {@link RequestBatch}: starts it and reports to the given callback.
 */
public interface ApiRequest {
    void run(HttpCallback2<String> callback);
}
