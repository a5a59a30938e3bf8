/*
 * Wraps the location manager singleton with checks that combine permission prompts with location
 * service status, and decides whether a new fix should replace the current best one. The
 * availability checks first ask whether GPS or a connected network provider is on. If neither is,
 * they start the settings resolution flow, and its result reaches the optional callback later;
 * otherwise they report true to the callback at once. pauseLocation and resumeLocation forward
 * lifecycle calls to the singleton.
 */
package com.calvevel.location;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calvevel.utils.PermissionHelper;

public final class LocationUtil {

    /**
     * Two minutes, 120000 ms: when two fixes are further apart in time than this, time alone
     * decides which one wins.
     */
    private static final long STALE_LOCATION_MS = 2 * DateUtils.MINUTE_IN_MILLIS;

    private LocationUtil() {
    }

    /**
     * Returns the availability seen right now. When it is false, the callback gets its answer
     * asynchronously from resolveLocationSettings, possibly after a settings dialog, so a returned
     * false may later turn out true.
     */
    private static boolean ensureLocationAvailable(
        @NonNull FragmentActivity activity,
        @Nullable CalvevelLocationManager.OnLocationRequestCallback callback) {
        boolean locationAvailability =
            CalvevelLocationManager.getInstance().isLocationAvailable(activity);
        if (!locationAvailability) {
            CalvevelLocationManager.getInstance().resolveLocationSettings(activity, callback);
        } else {
            if (callback != null) {
                callback.onLocationRequestResult(true);
            }
        }
        return locationAvailability;
    }

    public static boolean askForFineOrCoarseLocationAndIsLocationAvailable(
        @NonNull FragmentActivity activity,
        @Nullable CalvevelLocationManager.OnLocationRequestCallback callback) {
        // From Android 12 (S) on, fine and coarse permissions are requested together with request
        // code 100, and older versions ask for fine only. Because of the && order, permissions are
        // asked only when location is already available.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (ensureLocationAvailable(activity,
            callback) && PermissionHelper.askPermission(activity, new String[] {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
        }, 100)) : (ensureLocationAvailable(activity,
            callback) && PermissionHelper.askForFineLocationPermission(activity));
    }

    /**
     * Null-safe equality, in which two null providers count as equal.
     */
    private static boolean stringsEqual(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    public static boolean canLocalize(@NonNull FragmentActivity activity) {
        return canLocalize(activity, null);
    }

    public static boolean isBetterLocation(Location location,
        Location currentLocation) {
        // A new location is always better than no location
        if (currentLocation == null) {
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentLocation.getTime();
        // Example: a timeDelta of 150000 ms exceeds 120000, so the new fix wins whatever its
        // accuracy; a timeDelta of -150000 makes it lose.
        boolean isSignificantlyNewer = timeDelta > STALE_LOCATION_MS;
        boolean isSignificantlyOlder = timeDelta < -STALE_LOCATION_MS;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider =
            stringsEqual(location.getProvider(), currentLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else
            return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    public static boolean canLocalize(@NonNull FragmentActivity activity,
        @Nullable CalvevelLocationManager.OnLocationRequestCallback callback) {
        // Here the permission is asked first, and availability is checked and settings resolved
        // only if that call returns true.
        return (PermissionHelper.askForFineLocationPermission(activity) && ensureLocationAvailable(
            activity, callback));
    }

    public static boolean isLocationAvailable(
        @NonNull FragmentActivity activity,
        @Nullable CalvevelLocationManager.OnLocationRequestCallback callback) {
        return ensureLocationAvailable(activity, callback);
    }

    public static boolean isLocationServicesEnabled(@NonNull Context context) {
        // Prompts for nothing: it needs fine or coarse permission already granted, plus GPS or a
        // connected network provider.
        return (PermissionHelper.checkForFineLocationPermission(context)
            || PermissionHelper.checkForCoarseLocationPermission(context)) && (
            CalvevelLocationManager.getInstance().isLocationAvailable(context));
    }

    public static void pauseLocation() {
        CalvevelLocationManager.getInstance().onPause();
    }

    public static void requestLocationIfNotAvailable(@NonNull FragmentActivity activity) {
        // Starts settings resolution, without a callback, only when the permission call returns
        // true.
        if (PermissionHelper.askForFineLocationPermission(activity)) {
            CalvevelLocationManager.getInstance().requestEnableLocation(activity);
        }
    }

    public static void resumeLocation(@NonNull FragmentActivity activity) {
        // Only fine permission is checked here, after which onResume creates the client if needed
        // and enables updates.
        if (PermissionHelper.checkPermission(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            CalvevelLocationManager.getInstance().onResume(activity);
        }
    }
}
