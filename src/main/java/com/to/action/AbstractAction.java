/*
 * Base for the attribution handlers. It holds the shared config and the purchase and init flags
 * that subclasses read and set. It sends each init outcome to DebugReporter as an ActionResult,
 * and it answers the phone-state permission check that some subclasses run before they initialize.
 */
package com.to.action;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.to.action.result.ActionResult;
import com.to.base.AppContext;
import com.to.base.debug.DebugReporter;

public abstract class AbstractAction implements ActionHandler {
    ActionConfig config;
    boolean purchaseCalled = false;
    boolean initialized = false;

    public AbstractAction(final ActionConfig config) {
        this.config = config;
    }

    public void reportResult(boolean success, String errorMsg) {
        ActionResult actionResult = new ActionResult(config);
        actionResult.success = success;
        actionResult.errorMsg = errorMsg;
        DebugReporter.report(actionResult);
    }

    /**
     * Below Android 6.0 (API 23) permissions are granted at install, so only newer versions query
     * READ_PHONE_STATE at run time.
     */
    public boolean hasPhoneStatePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ActivityCompat.checkSelfPermission(
                AppContext.getApplication(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
