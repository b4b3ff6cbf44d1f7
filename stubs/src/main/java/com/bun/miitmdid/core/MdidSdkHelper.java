// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid.core), which is not available
// here. InitSdk answers OnSupport on the main looper with this install's identifiers: each is
// generated on first use and kept in the stand-in's own preferences, so it stays the same until the
// app's data is cleared.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    private static final String TAG = "MdidSdkHelper";
    private static final String PREFS = "msa_stand_in_ids";

    /** InitSdk's answer: the identifiers follow through OnSupport. */
    private static final int INIT_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, final boolean logOn, final IIdentifierListener listener) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final String oaid = idFor(prefs, "oaid");
                final String vaid = idFor(prefs, "vaid");
                final String aaid = idFor(prefs, "aaid");
                if (logOn) {
                    Log.d(TAG, "OnSupport oaid=" + oaid);
                }
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return oaid;
                    }

                    @Override
                    public String getVAID() {
                        return vaid;
                    }

                    @Override
                    public String getAAID() {
                        return aaid;
                    }
                });
            }
        });
        return INIT_RESULT_DELAY;
    }

    private static synchronized String idFor(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
