/*
 * Handles a failed Play services connection. When the result has a resolution, it starts that
 * resolution for a result with a fixed request code; otherwise it only logs the error code.
 */
package com.lansavo.ratp.util;

import android.app.Activity;
import android.content.IntentSender;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/** A failed connection to Play services: its resolution when it has one (started for a result), else logged. */
public final class GooglePlayUtils {

    /**
     * The activity's onActivityResult gets the resolution's outcome under this request code.
     */
    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    private GooglePlayUtils() {
    }

    public static void tryResolutionOrShowDialog(ConnectionResult result, Activity activity, FragmentManager fragmentManager) {
        if (result != null && result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                Log.w("GooglePlayUtils", "resolution failed", e);
            }
        } else {
            // A null result is logged with "?" in place of an error code.
            Log.w("GooglePlayUtils", "Play services unavailable: " + (result == null ? "?" : result.getErrorCode()));
        }
    }
}
