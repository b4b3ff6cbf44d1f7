// Stand-in for the PAP attribution SDK's PAPAction (com.valdanor.pap.action), which is not
// available here. It logs each call it is given; events keeps them, in order.
package com.valdanor.pap.action;

import android.content.Context;

import com.valdanor.pap.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PAPAction {

    private static final String TAG = "PAPAction";

    /** Every start and event this stand-in received, oldest first, e.g. "register(0, true)". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String appId, String appSecret, boolean debug) {
        record("init(" + appId + ", debug " + debug + ")");
    }

    /** Records one line: PAPActionHelper's events come through here too. */
    static void record(String event) {
        events.add(event);
        Logger.debug(TAG, event);
    }
}
