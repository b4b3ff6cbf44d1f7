package com.to.base.network2;

import java.util.List;

/**
 * Result of a {@link RequestBatch}: either every result in request order, or the first failure.
 */
public interface BatchCallback<T> {
    void onSuccess(List<T> results);

    void onFailure(int code, String msg);
}
