package com.to.base.network2;

import java.util.Arrays;

/**
 * Runs several requests at once and hands back their results in request order. The first failure
 * is reported once and the results still to come are dropped.
 */
public class RequestBatch {
    private final ApiRequest[] requests;

    RequestBatch(ApiRequest... requests) {
        this.requests = requests != null ? requests : new ApiRequest[0];
    }

    public void execute(final BatchCallback<String> callback) {
        final String[] results = new String[requests.length];
        if (requests.length == 0) {
            if (callback != null) {
                callback.onSuccess(Arrays.asList(results));
            }
            return;
        }
        // Callbacks all arrive on the main thread, so the counters need no locking.
        final int[] left = {requests.length};
        final boolean[] failed = {false};
        for (int i = 0; i < requests.length; i++) {
            final int index = i;
            requests[i].run(new HttpCallback2<String>() {
                @Override
                public void onSuccess(int code, String data) {
                    if (failed[0]) {
                        return;
                    }
                    results[index] = data;
                    if (--left[0] == 0 && callback != null) {
                        callback.onSuccess(Arrays.asList(results));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (failed[0]) {
                        return;
                    }
                    failed[0] = true;
                    if (callback != null) {
                        callback.onFailure(code, msg);
                    }
                }
            });
        }
    }
}
