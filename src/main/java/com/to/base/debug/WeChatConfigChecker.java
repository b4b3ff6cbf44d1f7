/*
 * Debug-only check of WeChat setup: when logging is on, it verifies the app id and secret are set
 * and that the package's wxapi.WXEntryActivity class exists and resolves as an activity, then
 * sends the findings as a WeChatDebugReport. State is static and kept across calls, so repeated
 * checks append to one log and a failure is never cleared.
 */
package com.to.base.debug;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.to.base.AppContext;
import com.to.base.common.TLog;
import com.to.base.config.WxConfig;

public class WeChatConfigChecker {

    private static boolean enabled;
    private static boolean configValid = true;
    private static StringBuilder log = new StringBuilder();

    public static void report() {
        // Does nothing until check has run with logging on.
        if (enabled) {
            WeChatDebugReport report = new WeChatDebugReport();
            report.configSuccess = configValid;
            report.details = log.toString();
            DebugReporter.report(report);
        }
    }

    public static void check() {
        if (!TLog.isShowLog()) {
            return;
        }
        enabled = true;
        // Separates this run's text from an earlier run's.
        if (log.length() > 0) {
            log.append("\n");
        }
        if (TextUtils.isEmpty(WxConfig.appId) || TextUtils.isEmpty(WxConfig.appSecret)) {
            configValid = false;
            log.append("wxAppId或wxAppKey不能为空");
        }
        log.append("wxAppId：")
                .append(WxConfig.appId)
                .append("\n")
                .append("wxAppKey：")
                .append(WxConfig.appSecret);
        // The class must sit under the app's own package name, e.g. package x.y gives
        // x.y.wxapi.WXEntryActivity.
        String className = AppContext.getContext().getPackageName() + ".wxapi.WXEntryActivity";
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            configValid = false;
            log.append("\n").append(className).append(" not found");
        }
        Intent intent = new Intent();
        intent.setClassName(AppContext.getContext().getPackageName(), className);
        // Null means the manifest declares no activity with that name, even if the class itself
        // exists.
        ResolveInfo resolveInfo = AppContext.getContext().getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null) {
            configValid = false;
            log.append("\n").append("请在AndroidManifest.xml里正确配置WXEntryActivity");
        }
        report();
    }
}
