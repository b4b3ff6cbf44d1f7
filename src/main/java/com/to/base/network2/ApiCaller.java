/*
 * Runs backend calls as a JSON POST to the base URL plus a path, with the app key, session token,
 * session id and device details in headers. post hands the work to a worker pool, execute does the
 * blocking exchange and fills a Reply, and deliver passes that Reply to the callback on the main
 * thread. Only an envelope code of 0 counts as success; HTTP errors and IO or parse failures end
 * as CODE_NETWORK_ERROR with a message.
 */
package com.to.base.network2;

import android.os.Handler;
import android.os.Looper;

import com.to.base.common.TLog;
import com.to.base.network.HttpHelper;
import com.to.base.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends backend requests: {@code POST <base><path>} with a JSON body and the caller's identity in
 * headers, and decodes the reply envelope {@code {"code":0,"msg":"ok","data":{...}}}.
 */
public class ApiCaller {
    /**
     * Code passed to onFailure when the server cannot be reached or gives no valid reply.
     */
    public static final int CODE_NETWORK_ERROR = -1;

    private static final String TAG = "ApiCaller";
    /**
     * Used for both connect and read, so one call can wait about 15 s for each.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Whether the device login created this user; set from the login reply.
     */
    public static boolean newUser;

    /**
     * Daemon threads named "to-api", created as needed and reused when idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "to-api");
            t.setDaemon(true);
            return t;
        }
    });
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * One decoded reply.
     */
    static class Reply {
        int httpCode;
        /**
         * Starts at CODE_NETWORK_ERROR so any return before an envelope is parsed reports failure.
         */
        int code = CODE_NETWORK_ERROR;
        String msg;
        String data;
    }

    /**
     * Sends the request on a worker thread and calls back on the main thread.
     */
    static void post(final String path, final JSONObject body, final HttpCallback2<String> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Reply reply = execute(path, body);
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(reply, callback);
                    }
                });
            }
        });
    }

    static void deliver(Reply reply, HttpCallback2<String> callback) {
        if (callback == null) {
            return;
        }
        // onSuccess always receives code 0; every other code, including the server's own error
        // codes, goes to onFailure with the message.
        if (reply.code == 0) {
            callback.onSuccess(reply.code, reply.data);
        } else {
            callback.onFailure(reply.code, reply.msg);
        }
    }

    /**
     * Sends the request on the calling thread.
     */
    static Reply execute(String path, JSONObject body) {
        Reply reply = new Reply();
        // The path is appended as given, with no separator added between the two.
        String url = WithdrawApi.getBaseUrl() + path;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            SessionManager session = SessionManager.getInstance();
            // Missing identity values go as empty headers.
            conn.setRequestProperty("X-App-Key", nonNull(WithdrawApi.appKey));
            conn.setRequestProperty("X-Token", nonNull(session.getToken()));
            conn.setRequestProperty("X-Session-Id", nonNull(session.getSessionId()));
            conn.setRequestProperty("X-Device-Id", nonNull(WithdrawApi.deviceId));
            conn.setRequestProperty("X-Oaid", nonNull(WithdrawApi.oaid));
            conn.setRequestProperty("X-Channel", nonNull(WithdrawApi.channel));
            conn.setRequestProperty("X-Pkg", nonNull(WithdrawApi.packageName));
            conn.setRequestProperty("X-Ver", nonNull(WithdrawApi.versionName));
            OutputStream out = conn.getOutputStream();
            try {
                // A null body is sent as {}.
                out.write((body != null ? body : new JSONObject()).toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            reply.httpCode = conn.getResponseCode();
            // For a status such as 500 the error stream is closed unread and the reply ends with
            // code -1 and msg "HTTP 500".
            if (reply.httpCode < 200 || reply.httpCode >= 300) {
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    err.close();
                }
                reply.msg = "HTTP " + reply.httpCode;
                return reply;
            }
            String text = HttpHelper.readAll(conn.getInputStream());
            JSONObject envelope = new JSONObject(text);
            // An envelope without a code counts as a network error.
            reply.code = envelope.optInt("code", CODE_NETWORK_ERROR);
            reply.msg = envelope.optString("msg");
            JSONObject data = envelope.optJSONObject("data");
            // When data is absent or not an object, "{}" is passed on; e.g. {"code":0,"data":[1]}
            // reaches onSuccess as "{}".
            reply.data = data != null ? data.toString() : "{}";
        } catch (IOException | JSONException | RuntimeException e) {
            TLog.e("ToSdk", TAG, path, e);
            // Overrides whatever code was set before the failure.
            reply.code = CODE_NETWORK_ERROR;
            reply.msg = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // Runs on every path, including the early return for an HTTP error.
            if (conn != null) {
                conn.disconnect();
            }
        }
        TLog.d("ToSdk", TAG, path, reply.code, reply.msg);
        return reply;
    }

    /**
     * Builds a request body from key/value pairs; a null value is sent as "".
     */
    static JSONObject body(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // Walks the pairs two at a time; with an odd count the last key is dropped, e.g.
            // body("a", 1, "b") gives {"a":1}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                json.put((String) keyValues[i], value != null ? value : "");
            }
        } catch (JSONException e) {
            TLog.e("ToSdk", TAG, "body", e);
        }
        return json;
    }

    private static String nonNull(String s) {
        return s != null ? s : "";
    }
}
