/*
 * On a successful toast config fetch, parses the result and preloads the config's image into the
 * bitmap cache. A failed fetch, or a result that parses to null, does nothing.
 */
package com.to.withdraw.helper;

import com.to.base.common.ImageLoader;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.ToastConfig;

final class ToastMessageCallback implements HttpCallback2<String> {
    @Override
    public void onSuccess(int code, String result) {
        ToastConfig config = ToastConfig.parse(result);
        if (config != null) {
            new ImageLoader().preloadBitmapToCache(config.getImageUrl(), 0, 0);
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
