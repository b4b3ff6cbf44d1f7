/*
 * Tracks one device location for the SDK through a single instance. requestLocation checks for
 * fine or coarse permission, seeds the field with the newest last-known fix over all enabled
 * providers, and asks the network provider for one update. That update arrives later through
 * onLocationChanged on the main looper and overwrites the field.
 */
package com.to.base.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.to.base.AppContext;
import com.to.base.common.TLog;

/**
 * Keeps the device's last location. A request does nothing unless location permission has been
 * granted.
 */
public class LocationManager implements LocationListener {

    private static final LocationManager INSTANCE = new LocationManager();

    private Location location;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    private LocationManager() {
    }

    /**
     * Takes the last known fix at once and asks the network provider for one fresh update.
     */
    @SuppressWarnings("MissingPermission")
    public void requestLocation() {
        Context context = AppContext.getContext();
        // Returns only when both permissions are denied; either one alone is enough to go on.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            TLog.d("ToSdk", "LocationManager", "no location permission");
            return;
        }
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            // Keeps the fix with the greatest time, also against a fix held from an earlier call,
            // so an older last-known fix never replaces a newer one.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
                manager.requestSingleUpdate(android.location.LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
            }
        } catch (Exception e) {
            // A failing platform call, such as a security exception, is logged and the request
            // ends with whatever fix was found before it.
            TLog.e("ToSdk", "LocationManager", e);
        }
        TLog.d("ToSdk", "LocationManager", "last location", location);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwrites without the time comparison used for last-known fixes.
        this.location = location;
        TLog.d("ToSdk", "LocationManager", "location", location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
