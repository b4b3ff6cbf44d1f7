/*
 * Reports attribution events through the WithdrawApi backend rather than a vendor SDK: each event
 * method logs and posts a fixed event name. init runs once per instance. In the main process only,
 * it starts an OaidCountDownTimer that polls for the OAID and reports the init result.
 */
package com.to.action;

import com.to.base.AppContext;
import com.to.base.common.MachineUtils;
import com.to.base.common.TLog;
import com.to.base.network2.WithdrawApi;

public final class ApiAction extends AbstractAction {

    public ApiAction(final ActionConfig config) {
        super(config);
    }

    @Override
    public void onEventRegister() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventRegister");
        sendEvent("register");
    }

    @Override
    public void onEventStartApp() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventStartApp");
        sendEvent("startApp");
    }

    @Override
    public void onEventPurchase() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventPurchase");
        sendEvent("purchase");
    }

    @Override
    public void onEventActive() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventActive");
        sendEvent("activate");
    }

    @Override
    public void init(boolean checkPhoneStatePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "已经初始化!");
            return;
        }
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "init");
        initialized = true;
        // Other processes set initialized but start no timer, so they report no result. The timer
        // polls every 200 ms for up to 5 s, which is about 25 ticks.
        if (MachineUtils.isMainProcess(AppContext.getApplication())) {
            // 轮询等待OAID就绪
            new OaidCountDownTimer(this, 5000L, 200L).start();
        }
    }

    private void sendEvent(String type) {
        WithdrawApi.reportEvent(type, null);
    }
}
