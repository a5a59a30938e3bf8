package com.cyletec.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks for the device sensors.
 */
public final class LocationPermissions {

    private LocationPermissions() {
    }

    /**
     * @return true when the app holds the given runtime permission.
     */
    public static boolean hasPermission(final Context context, final String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
