// Stand-in for the PAP attribution SDK's IdentifierSupplier (com.valdanor.pap.device.identifier),
// which is not available here: the base of the per-vendor OAID readers. A reader is made with no
// arguments and is given the context it binds with through setContext.
package com.valdanor.pap.device.identifier;

import android.content.Context;

public abstract class IdentifierSupplier {

    protected Context context;
    protected String oaid;
    /** True once a read has finished, whether or not it gave an id. */
    protected boolean fetched;

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract String getOaid();

    public abstract void requestOaid(IdentifierCallback callback);
}
