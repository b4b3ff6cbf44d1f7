/*
 * Holds the outcome of one action (its config, a success flag and an error message) and renders it
 * as a debug report. The report text gives the title, the status, the error on failure and the
 * config's own text.
 */
package com.to.action.result;

import com.to.action.ActionConfig;
import com.to.base.debug.DebugReport;

public class ActionResult extends DebugReport {

    public ActionConfig info;
    public boolean success;
    public String errorMsg;

    public ActionResult(ActionConfig info) {
        this.title = "ACTION";
        this.info = info;
    }

    @Override
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("\u3010");
        sb.append(title);
        sb.append("\u3011");
        sb.append("\n");
        sb.append("Status：");
        sb.append(this.success ? "SUCCESS" : "FAIL");
        sb.append("\n");
        // success defaults to false, so a result that was never marked describes as FAIL and
        // prints errorMsg as null.
        if (!this.success) {
            sb.append("errorMsg：");
            sb.append(this.errorMsg);
            sb.append("\n");
        }

        if (this.info != null) {
            sb.append(this.info.toString());
        }

        return sb.toString();
    }
}
