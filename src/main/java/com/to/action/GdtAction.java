/*
 * Reports attribution events through the GDTAction SDK and ActionUtils. Each SDK call catches
 * NoClassDefFoundError, so a missing SDK library is logged rather than thrown. Unlike the other
 * SDK handlers, the event methods never call init themselves, so they rely on ToActionManager
 * having initialized this handler. Activation is not reported.
 */
package com.to.action;

import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.to.base.AppContext;
import com.to.base.common.TLog;

public final class GdtAction extends AbstractAction {

    public GdtAction(final ActionConfig config) {
        super(config);
    }

    @Override
    public void onEventRegister() {
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventRegister");
            ActionUtils.onRegister("wechat", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
        }
    }

    @Override
    public void onEventStartApp() {
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventStartApp");
            GDTAction.logAction("START_APP");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
        }
    }

    @Override
    public void onEventPurchase() {
        // purchaseCalled lives only in this instance, so the purchase is sent at most once per
        // handler and again after a new handler or process starts. The flag is set before the SDK
        // call, so a failed call is not retried.
        if (purchaseCalled) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventPurchase已经被调用过!");
            return;
        }
        purchaseCalled = true;
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventPurchase");
            GDTAction.logAction("PURCHASE");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
        }
    }

    @Override
    public void onEventActive() {
    }

    /**
     * Ignores checkPhoneStatePermission. A missing key or missing SDK class leaves initialized
     * false, so a later init call retries, and each attempt sends a result to DebugReporter.
     */
    @Override
    public void init(boolean checkPhoneStatePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "已经初始化!");
            return;
        }

        if (TextUtils.isEmpty(config.gdtUserActionSetId) || TextUtils.isEmpty(config.gdtAppSecretKey)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "广点通userActionSetId或appSecretKey为空!");
            reportResult(false, "广点通userActionSetId或appSecretKey为空!");
            return;
        }
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "初始化广点通回传SDK Begin");
            GDTAction.init(AppContext.getApplication(), config.gdtUserActionSetId, config.gdtAppSecretKey, config.channel);

            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "初始化广点通回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
            reportResult(false, "NoClassDefFoundError，请检查[GDTActionSDK.min.1.6.5.aar]资源文件是否缺失");
            return;
        }
        initialized = true;
        reportResult(true, "");
    }
}
