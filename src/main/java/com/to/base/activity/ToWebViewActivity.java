/*
 * Hosts a single WebView page. The static openWithZoom (or open, which passes zoom off) packs the
 * URL, title and zoom flag into Intent extras, and onCreate reads those same keys back to
 * configure the WebView, load the page and set the header title. JavaScript, DOM storage and
 * databases are on, while zoom follows the passed flag. The back button walks the WebView history
 * before closing the activity, and the close button finishes it at once.
 */
package com.to.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.to.base.R;
import com.to.base.common.StatusBarUtil;

/**
 * 通用H5
 */

public class ToWebViewActivity extends Activity {

    /**
     * Set in onCreate and used by the back button to query and walk the page history.
     */
    private WebView webView;

    public static void open(Context context, String path, String title) {
        openWithZoom(context, path, title, false);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_to_web_view);
        StatusBarUtil.setTransparentStatusBar(this, 0, 0);
        StatusBarUtil.setStatusBarDarkMode(this);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // Defaults to false when the activity is started without this extra, e.g. by a caller
        // other than openWithZoom.
        boolean settingZoom = getIntent().getBooleanExtra("key_support_zoom", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts under the name javatojs, only on API 17 and
            // later.
            webView.addJavascriptInterface(this, "javatojs");
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheMaxSize(1024 * 1024);
        webSettings.setDatabasePath(this.getDir("cache", Context.MODE_PRIVATE).getPath());
        // Both zoom settings follow the flag, so pinch zoom works only when openWithZoom was given
        // true; the on-screen controls stay hidden either way.
        webSettings.setSupportZoom(settingZoom);
        webSettings.setBuiltInZoomControls(settingZoom);
        webSettings.setDisplayZoomControls(false); //隐藏缩放控件
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSavePassword(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); //不允许混合内容
        }
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        String url = getIntent().getStringExtra("key_url");
        // An empty or missing URL leaves the WebView blank but still shows the header.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        String title = getIntent().getStringExtra("key_title");
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Both buttons share one listener, which tells them apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
    }

    public static void openWithZoom(Context context, String path, String title, boolean settingZoom) {
        // No activity is started for an empty or null path.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(context, ToWebViewActivity.class);
        // NEW_TASK lets callers pass a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", path);
        intent.putExtra("key_title", title);
        intent.putExtra("key_support_zoom", settingZoom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Created as an instance field, so it already exists when onCreate attaches it to the buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        ToWebViewActivity.this.finish();
                    }
                    break;
                case R.id.iv_close:
                    ToWebViewActivity.this.finish();
                    break;
            }
        }
    };
}
