/*
 * Debug report for the WeChat check; describe prints the bracketed title, SUCCESS or FAIL from
 * configSuccess, then the details text.
 */
package com.to.base.debug;

public class WeChatDebugReport extends DebugReport {

    public boolean configSuccess;

    public String details;

    public WeChatDebugReport() {
        title = "WECHAT";
    }

    @Override
    public String describe() {
        return "【" + title + "】" + "\n" +
                "config status：" + (configSuccess ? "SUCCESS" : "FAIL") + "\n" +
                this.details;
    }
}
