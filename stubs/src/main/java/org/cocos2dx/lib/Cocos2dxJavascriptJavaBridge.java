// Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge (org.cocos2dx.lib). There is no
// JavaScript engine here: evalString logs each script and keeps it, in order, in evaluatedStrings,
// where a reader (a test or the start command) finds what the game would have run.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJsBridge";

    /** Every string passed to evalString, oldest first. */
    public static final List<String> evaluatedStrings = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String value) {
        evaluatedStrings.add(value);
        Log.i(TAG, "evalString: " + value);
    }
}
