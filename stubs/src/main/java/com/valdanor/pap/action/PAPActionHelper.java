// Stand-in for the PAP attribution SDK's PAPActionHelper (com.valdanor.pap.action), which is not
// available here: each event is recorded through PAPAction, so it lands in PAPAction.events.
package com.valdanor.pap.action;

public class PAPActionHelper {

    public static void onEventRegister(int registerType, boolean isSuccess) {
        PAPAction.record("register(" + registerType + ", " + isSuccess + ")");
    }

    public static void onEventOrderWay(int orderType, long amount, boolean isSuccess) {
        PAPAction.record("order(" + orderType + ", " + amount + ", " + isSuccess + ")");
    }
}
