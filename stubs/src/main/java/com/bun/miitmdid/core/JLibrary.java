// Stand-in for the MSA OAID SDK's JLibrary (com.bun.miitmdid.core), which is not available here.
// The real one loads the SDK's native part; the stand-in has none and only logs the call.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {

    public static void InitEntry(Context context) {
        Log.i("JLibrary", "InitEntry(" + context.getPackageName() + ")");
    }
}
