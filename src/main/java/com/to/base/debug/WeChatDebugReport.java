package com.to.base.debug;

public class WeChatDebugReport extends DebugReport {

    public boolean configSuccess;

    public String details;

    public WeChatDebugReport() {
        name = "WECHAT";
    }

    @Override
    public String describe() {
        return "【" + name + "】" + "\n" +
                "config status：" + (configSuccess ? "SUCCESS" : "FAIL") + "\n" +
                this.details;
    }
}
