/*
 * Fetches the device's advertising identifiers through the Mdid SDK and forwards the OAID to a
 * callback the caller supplies. init loads the SDK library and then starts InitSdk with this
 * object as the listener. The SDK answers later through OnSupport, which logs OAID, VAID and AAID
 * and passes the OAID on.
 */
package com.to.tosdk.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.to.base.common.TLog;

public class OaidHelper implements IIdentifierListener {

    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // With no supplier there is nothing to read, so the callback is not called at all.
        if (idSupplier == null) {
            return;
        }

        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        TLog.i("MiitHelper", builder);

        // The OAID is forwarded whatever the support flag says.
        if (callback!=null) callback.onOaidValid(oaid);
    }

    public interface OaidCallback {
        void onOaidValid(@NonNull String oaid);
    }

    /**
     * 初始化MdidSdk获取OAID，结果通过OnSupport回调
     */
    public void init(Context context) {
        try {
            // A failure here is printed and ignored; InitSdk still runs, and its return code is
            // logged.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long start = System.currentTimeMillis();
        int code = initSdk(context);
        long cost = System.currentTimeMillis() - start;

        Log.d("MiitHelper", "return value: " + String.valueOf(code));
    }
}
