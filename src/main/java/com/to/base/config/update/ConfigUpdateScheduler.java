/*
 * Lazily created singleton that starts a repeating config refresh, running ConfigUpdateTask every
 * eight hours after an initial eight-hour wait.
 */
package com.to.base.config.update;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 配置更新定时任务
 */

public class ConfigUpdateScheduler {

    /**
     * 8小时
     */
    private static final long CONFIG_UPDATE_INTERVAL = 8 * 60 * 60;

    public static ConfigUpdateScheduler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ConfigUpdateScheduler() {
    }

    /**
     * 启动定时器，CONFIG_UPDATE_INTERVAL时间更新一次
     */
    public void start() {
        // Both delay and period are 28800 seconds, so no fetch happens when start is called.
        Executors.newSingleThreadScheduledExecutor()
                .scheduleAtFixedRate(new ConfigUpdateTask(this), CONFIG_UPDATE_INTERVAL, CONFIG_UPDATE_INTERVAL, TimeUnit.SECONDS);
    }

    /**
     * Class initialization of this holder builds the instance on the first getInstance call,
     * without explicit locking.
     */
    private static class InstanceHolder {
        private static final ConfigUpdateScheduler INSTANCE = new ConfigUpdateScheduler();
    }
}
