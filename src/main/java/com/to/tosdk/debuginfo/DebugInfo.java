/*
 * Builds the BASE_INFO section of a debug report, one line each for the app key, the server
 * environment, whether logging is on, and the HumeSDK version.
 */
package com.to.tosdk.debuginfo;

import com.bytedance.hume.readapk.HumeSDK;
import com.to.base.common.TLog;
import com.to.base.debug.DebugReport;
import com.to.base.network2.WithdrawApi;

public class DebugInfo extends DebugReport {

    private String appKey;

    public DebugInfo(String appKey) {
        super();
        title = "BASE_INFO";
        this.appKey = appKey;
    }

    @Override
    public String describe() {
        StringBuilder text = new StringBuilder();

        String server;
        // The value 1 maps to the test server, 2 to the gray-release server and 3 to production;
        // any other value prints as unknown.
        switch (WithdrawApi.envType) {
            case 1:
                server = "测试服";
                break;
            case 2:
                server = "灰度服";
                break;
            case 3:
                server = "正式服";
                break;
            default:
                server = "未知";
                break;
        }

        text.append("【").append(title).append("】").append("\n");
        text.append("appKey：").append(appKey).append("\n");
        text.append("server：").append(server).append("\n");
        text.append("log：").append(TLog.isShowLog() ? "开" : "关").append("\n");
        text.append("HumeSDK：").append(HumeSDK.getVersion());

        return text.toString();
    }
}
