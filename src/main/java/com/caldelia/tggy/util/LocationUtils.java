/*
 * Checks whether the device's location setting is on and asks for fine and coarse location
 * permission; the two are independent, so callers check the switch and request the permission
 * themselves.
 */
package com.caldelia.tggy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * Location switch and permission helpers of the home feed.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /** Whether the device's location setting is on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        // The result arrives in the activity's onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }
}
