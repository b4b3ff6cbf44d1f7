package com.to.base.network2;

/**
 * The lottery activity config as the lottery config reply gives it.
 */
public class WdActivityConfig extends LotteryConfig {

    public static WdActivityConfig parse(String json) {
        WdActivityConfig config = new WdActivityConfig();
        return config.read(json) ? config : null;
    }
}
