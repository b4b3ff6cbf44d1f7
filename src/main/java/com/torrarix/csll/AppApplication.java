/*
 * Application startup runs once per process before any component: on Android 9 and later it first
 * gives WebView in each non-main process its own data directory, then initializes the ATSDK ad SDK
 * with the ad app id and key, and finally initializes ToSdk with a config built from the app key,
 * the Umeng key, disabled logging and test server, and the API action type.
 */
package com.torrarix.csll;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.to.tosdk.ToSdk;
import com.to.tosdk.ToSdkConfig;

public class AppApplication extends Application {

    //广告AppId
    private final String _toponAppId = "YOUR_TOPON_APP_ID";
    //广告AppKey
    private final String _toponAppKey = "YOUR_TOPON_APP_KEY";
    //友盟AppKey
    private final String _umAppKey = "YOUR_UMENG_APP_KEY";

    //秀彩AppKey
    public static final String APP_KEY = "YOUR_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("dev", "Application-onCreate");
        // Android 9 及以上，非主进程的 WebView 使用单独的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Exceptions are caught and only printed, so the SDK setup below still runs if the
            // process name lookup or the suffix call fails, for example when WebView was already
            // used in this process.
            try {
                String processName = getProcessName();
                String packageName = getPackageName();
                // The main process is named after the package, so only secondary processes get a
                // suffix; separate processes cannot share one WebView data directory.
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //广告
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(getApplicationContext(), _toponAppId, _toponAppKey);
        //调用初始化接口
        Log.d("log", "-------------ToSdk.init: ");
        // The Application itself is passed in, and build() fixes the config before init reads it.
        ToSdk.init(
                this,
                new ToSdkConfig.Builder()
                        .appKey(APP_KEY) //开发者在秀彩平台申请的appKey
                        .logEnable(false)  //SDK日志开关（测试环境下打开，线上环境请关闭）
                        .useTestServer(false)   //是否使用测试服务器（测试环境下打开，线上环境请关闭）
                        .umengAppKey(_umAppKey)   //开发者申请的友盟AppKey
                        .actionType(ToSdkConfig.ACTION_API) //action配置类型，此处指定为1
                        .build()
        );
    }
}
