/*
 * Reports attribution events through PAPAction and PAPActionHelper. Register and purchase call
 * init(false) first, so setup happens lazily; start-app and active do nothing. Every purchase call
 * sends an order event, because this handler has no once-only guard.
 */
package com.to.action;

import android.text.TextUtils;

import com.to.base.AppContext;
import com.to.base.common.TLog;
import com.valdanor.pap.action.PAPAction;
import com.valdanor.pap.action.PAPActionHelper;

public class PddAction extends AbstractAction {

    public PddAction(final ActionConfig config) {
        super(config);
    }

    @Override
    public void onEventRegister() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "onEventRegister");
            PAPActionHelper.onEventRegister(0, true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", e.getMessage());
        }
    }

    @Override
    public void onEventStartApp() {
    }

    @Override
    public void onEventPurchase() {
        // If init fails, the order event is still attempted; a missing SDK class is caught and
        // logged.
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "onEventPurchase");
            // 回传订单
            PAPActionHelper.onEventOrderWay(0, 1L, true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", e.getMessage());
        }
    }

    @Override
    public void onEventActive() {
    }

    /**
     * Ignores checkPhoneStatePermission, so the permission-gated call from ToActionManager
     * initializes at once. A missing id or secret, or a NoClassDefFoundError, reports failure and
     * leaves initialized false, so every later event retries init and reports again.
     */
    @Override
    public void init(boolean checkPhoneStatePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "已经初始化!");
            return;
        }
        if (TextUtils.isEmpty(config.pddAppId) || TextUtils.isEmpty(config.pddAppSecret)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "拼多多pddAppId或pddAppSecret为空!");
            reportResult(false, "拼多多pddAppId或pddAppSecret为空!");
            return;
        }
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "初始化拼多多回传SDK Begin");
            PAPAction.init(AppContext.getApplication(), config.pddAppId, config.pddAppSecret, true);

            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "初始化拼多多回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", e.getMessage());
            reportResult(false, "NoClassDefFoundError，请检查[pap_trans_0.0.4.aar]资源文件是否缺失");
            return;
        }
        initialized = true;
        reportResult(true, "");
    }
}
