package com.valdanor.pap.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valdanor.pap.device.identifier.IdentifierCallback;
import com.valdanor.pap.device.identifier.IdentifierSupplier;
import com.valdanor.pap.util.Logger;

public class HuaweiIdentifier extends IdentifierSupplier {

    private class OaidServiceConnection implements ServiceConnection {
        IdentifierCallback mIdentifierCallback;

        OaidServiceConnection(IdentifierCallback identifierCallback) {
            mIdentifierCallback = identifierCallback;
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // Called once the Huawei service binds; if binding fails or throws, the callback is
            // never invoked. The connection is released once the oaid is read.
            loadOaid(iBinder, mIdentifierCallback);
            context.unbindService(this);
        }

        /**
         * A disconnect leaves the previously read oaid in place.
         */
        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private void loadOaid(IBinder iBinder, IdentifierCallback identifierCallback) {
        try {
            oaid = OpenIdService.Stub.asInterface(iBinder).getOaid();
            if (identifierCallback != null) {
                identifierCallback.onIdentifierReady(oaid);
            }
            Logger.debug("Identifier", oaid);
        } catch (Throwable e) {
            Logger.error("Identifier", e.getMessage());
        }
        // fetched becomes true even when the lookup threw, so it marks a finished attempt, not a
        // valid oaid.
        this.fetched = true;
    }

    private void bindService(Context context, IdentifierCallback identifierCallback) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        try {
            // BIND_AUTO_CREATE starts the service if it is not running.
            // Each request creates a new connection, unbound once it has answered.
            context.bindService(intent, new OaidServiceConnection(identifierCallback), Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.error("Identifier", e.getMessage());
        }
    }

    @Override
    public String getOaid() {
        return this.oaid;
    }

    @Override
    public void requestOaid(IdentifierCallback identifierCallback) {
        bindService(context, identifierCallback);
    }
}
