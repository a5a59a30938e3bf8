/*
 * Wraps Android runtime permission checks and requests for activities and fragments. Each ask
 * method first collects the still-denied permissions and returns true if none remain. Otherwise it
 * launches a system request with a code derived from the first permission name and returns false.
 * The answer later reaches the caller's permission callback, where isPermissionGranted matches the
 * code and the grant results. The check methods only query ContextCompat and never request.
 */
package com.calvevel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for permissions calls.
 */
public class PermissionHelper {
    /**
     * Codes sent with each request and matched again in isPermissionGranted;
     * getPermissionRequestCode picks one from the first requested permission.
     */
    public static final int LOCATION_REQUEST_CODE = 100;
    public static final int CONTACT_REQUEST_CODE = 101;
    public static final int BACKGROUND_LOCATION_REQUEST_CODE = 102;

    private static boolean askActivityPermissions(Activity activity, String... permissionNames) {
        // The request code depends only on permissionNames[0]; an empty or unknown first name
        // throws IllegalArgumentException before any check.
        return askPermission(activity, permissionNames, getPermissionRequestCode(permissionNames));
    }

    /**
     * Check if all needed permissions have been denied
     */
    public static boolean areAllPermissionsDenied(Context context) {
        // Required permissions (default values)
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Check for newer Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the fifth entry, WRITE_EXTERNAL_STORAGE, is swapped for background
            // location, so five permissions are always checked.
            permissions[4] = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        }

        for (String permission : permissions) {
            // One granted permission is enough to return false; true means all five were denied.
            if (checkPermission(context, permission)) {
                return false;
            }
        }

        // All permissions have been denied
        return true;
    }

    /**
     * Annotated for Q and later, matching the background location handling elsewhere in this
     * class.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean askForBackgroundLocationPermission(Activity activity) {
        return askActivityPermissions(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public static boolean askForCoarseLocationPermission(Activity activity) {
        return askActivityPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean askForFineLocationPermission(Activity activity) {
        return askActivityPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Any names may be passed, but the first must be one getPermissionRequestCode knows;
     * COARSE_LOCATION followed by READ_CONTACTS is sent with code 100.
     */
    public static boolean askForLocationPermission(Activity activity, String... permissionNames) {
        return askActivityPermissions(activity, permissionNames);
    }

    public static boolean askForReadContactPermission(Activity activity) {
        return askActivityPermissions(activity, Manifest.permission.READ_CONTACTS);
    }

    public static boolean askPermission(Fragment fragment, String[] permissionNames, int requestCode) {
        // A null or empty array leaves nothing denied, so this returns true without a request.
        List<String> deniedPermissions = getDeniedPermissions(fragment.getContext(), permissionNames);
        if (!deniedPermissions.isEmpty()) {
            // The whole array is requested, including permissions already granted, not only the
            // denied ones.
            fragment.requestPermissions(permissionNames, requestCode);
            return false;
        }

        return true;
    }

    private static boolean askFragmentPermissions(Fragment fragment, String... permissionNames) {
        return askPermission(fragment, permissionNames, getPermissionRequestCode(permissionNames));
    }

    private static List<String> getDeniedPermissions(Context context, String[] permissionNames) {
        List<String> deniedPermissions = new ArrayList<>();

        // Null or empty input yields an empty list; otherwise denied names keep their input order.
        if (permissionNames != null && permissionNames.length > 0) {
            String[] permissionNamesArray = permissionNames;

            for (String permissionName : permissionNamesArray) {
                if (!checkPermission(context, permissionName)) {
                    deniedPermissions.add(permissionName);
                }
            }
        }

        return deniedPermissions;
    }

    /**
     * Check the background location permission, or the fine location permission before Android Q
     *
     * @return true if the permission is granted
     */
    public static boolean checkForBackgroundLocationPermission(Context context) {
        // Before Q there is no separate background permission, so fine location is checked
        // instead.
        final String permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION;

        return checkPermission(context, permission);
    }

    public static boolean checkForCoarseLocationPermission(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean checkForFineLocationPermission(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean checkForReadContactPermission(Context context) {
        return checkPermission(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean checkPermission(Context context, String permissionName) {
        // True only for PERMISSION_GRANTED; any other result counts as denied.
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    private static int getPermissionRequestCode(String[] permissionNames) {
        if (permissionNames.length < 1) {
            throw new IllegalArgumentException("permissionName must be one among : android.permission.ACCESS_FINE_LOCATION, android.permission.ACCESS_COARSE_LOCATION, android.permission.READ_CONTACTS");
        } else {
            switch (permissionNames[0]) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    return LOCATION_REQUEST_CODE;
                case Manifest.permission.READ_CONTACTS:
                    return CONTACT_REQUEST_CODE;
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    return BACKGROUND_LOCATION_REQUEST_CODE;
                default:
                    // The message lists background location only on Q and later.
                    String background = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "," + Manifest.permission.ACCESS_BACKGROUND_LOCATION : "";
                    throw new IllegalArgumentException("permissionName must be one among : android.permission.ACCESS_FINE_LOCATION, android.permission.ACCESS_COARSE_LOCATION" +
                            background +
                            ", android.permission.READ_CONTACTS");
            }
        }
    }

    /**
     * Only matches LOCATION_REQUEST_CODE, which is used for both fine and coarse requests.
     */
    public static boolean isLocationGranted(int requestCode, int[] grantResults) {
        return isPermissionGranted(requestCode, LOCATION_REQUEST_CODE, grantResults);
    }

    public static boolean isPermissionGranted(int requestCode, int permissionRequestCode, int[] grantResults) {
        // A different request code or an empty results array both give false.
        if (requestCode != permissionRequestCode || grantResults.length <= 0) {
            return false;
        }

        boolean isGranted = true;
        for (int grantResult : grantResults) {
            // Logical AND over every result; GRANTED followed by DENIED gives false.
            isGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        return isGranted;
    }

    public static boolean isReadContactsGranted(int requestCode, int[] grantResults) {
        return isPermissionGranted(requestCode, CONTACT_REQUEST_CODE, grantResults);
    }


    /**
     * Same request code rule as the activity variant, but the request goes through
     * Fragment.requestPermissions, so the fragment receives the result.
     */
    public static boolean askForReadContactPermission(Fragment fragment) {
        return askFragmentPermissions(fragment, Manifest.permission.READ_CONTACTS);
    }

    public static boolean askPermission(Activity activity, String[] permissionNames, int requestCode) {
        List<String> deniedPermissions = getDeniedPermissions(activity, permissionNames);
        if (!deniedPermissions.isEmpty()) {
            // ActivityCompat sends the request for this activity, and the same code comes back
            // with the results.
            ActivityCompat.requestPermissions(activity, permissionNames, requestCode);
            return false;
        }

        return true;
    }
}
