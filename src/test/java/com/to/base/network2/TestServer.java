package com.to.base.network2;

import android.content.Context;
import android.net.Uri;

import com.to.stub.server.StubServer;
import com.to.tosdk.R;

import java.io.IOException;

/**
 * Test helper: starts the stand-in server on a free port of the host the shipped setting names and
 * points the client at it (after WithdrawApi.init), so tests running at once don't share a port.
 * Stop it with StubServer.stop().
 */
public final class TestServer {

    private TestServer() {
    }

    public static void start(Context context) throws IOException {
        String host = Uri.parse(context.getString(R.string.to_server_url_release)).getHost();
        WithdrawApi.baseUrl = "http://" + host + ":" + StubServer.start(0);
        // The stand-in answers WeChat's web API too.
        WithdrawApi.wxApiUrl = WithdrawApi.baseUrl;
    }
}
