/*
 * Parses the body of the ad config request as JSON and reads one boolean switch into the shared
 * AdManagerImpl. The value is logged after each success callback, and the code and message after a
 * failed request.
 */
package ad.manager;

import com.to.base.common.TLog;
import com.to.base.network2.HttpCallback2;

import org.json.JSONObject;

/**
 * Takes the server's exit splash switch into AdManagerImpl.exitSplashEnabled. On failure the
 * switch keeps its value.
 */
class AdConfigFetchCallback implements HttpCallback2<String> {
    final AdManagerImpl impl;

    AdConfigFetchCallback(AdManagerImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onSuccess(int code, String data) {
        try {
            // optBoolean yields false when the key is absent, so a body that parses but lacks the
            // key turns the switch off; only a parse error leaves the old value.
            impl.exitSplashEnabled = new JSONObject(data).optBoolean("exitSplashEnabled");
        } catch (Exception e) {
            TLog.e("ToSdk", "ToAdManagerImpl", "fetchAdConfig", e);
        }
        TLog.d("ToSdk", "ToAdManagerImpl", "fetchAdConfig", "exitSplashEnabled", impl.exitSplashEnabled);
    }

    @Override
    public void onFailure(int code, String msg) {
        TLog.e("ToSdk", "ToAdManagerImpl", "fetchAdConfig", code, msg);
    }
}
