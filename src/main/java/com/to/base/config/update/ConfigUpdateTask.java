/*
 * Scheduled job that logs each run and asks AdConfigManager to fetch the configuration again,
 * passing null.
 */
package com.to.base.config.update;

import com.to.base.config.AdConfigManager;
import com.to.base.common.TLog;

class ConfigUpdateTask implements Runnable {

    final ConfigUpdateScheduler scheduler;

    ConfigUpdateTask(ConfigUpdateScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        TLog.d("ConfigUpdateTimer", "scheduleAtFixedRate", "run");
        AdConfigManager.fetchConfig(null);
    }
}
