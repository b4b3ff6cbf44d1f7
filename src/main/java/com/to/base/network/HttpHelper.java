package com.to.base.network;

import android.os.Handler;
import android.os.Looper;

import com.to.base.common.TLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain GET for public web APIs (WeChat). The request runs on a worker thread and the callback on
 * the main thread. A body with HTTP 2xx goes to onSuccess as it is, error JSON included; an IO
 * error or any other status goes to onFailure.
 */
public class HttpHelper {
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void get(final String url, final RequestCallback cb) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = request(url);
                } catch (IOException e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                    TLog.e("ToSdk", "HttpHelper", "get", url, e);
                }
                final String result = body;
                final String msg = error;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb == null) {
                            return;
                        }
                        if (msg == null) {
                            cb.onSuccess(result);
                        } else {
                            cb.onFailure(msg);
                        }
                    }
                });
            }
        });
    }

    private static String request(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("GET");
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Reads a stream to its end as UTF-8 and closes it.
     */
    public static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
