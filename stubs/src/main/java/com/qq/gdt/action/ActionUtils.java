// Stand-in for the GDT user-action SDK's ActionUtils (com.qq.gdt.action), which is not available
// here: each action is recorded through GDTAction, so it lands in GDTAction.events.
package com.qq.gdt.action;

public class ActionUtils {

    public static void onRegister(String method, boolean isSuccess) {
        GDTAction.record("logAction(REGISTER, " + method + ", " + isSuccess + ")");
    }
}
