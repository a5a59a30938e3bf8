/*
 * Checks Android runtime permissions, either gathering those from a fixed default list that are
 * not yet granted, or classifying a single permission as granted, denied or blocked.
 */
package com.lansavo.ratp.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionsUtils {

    /**
     * The three codes are returned by getPermissionStatus; DENIED is private but is still a
     * possible return value.
     */
    public static final int GRANTED = 0;
    public static final int BLOCKED = 2;
    private static final int DENIED = 1;

    private static final String[] DEFAULT_PERMISSIONS = new String[] {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Only ungranted permissions are kept, in list order; when all are granted the result is an
     * empty array.
     */
    public static String[] getAllBasePermissionsToAsk(Context context) {
        ArrayList<String> perToAsk = new ArrayList<>();
        for (String permission : DEFAULT_PERMISSIONS) {
            if (!verifySinglePermissions(context, permission))
                perToAsk.add(permission);
        }

        String[] perToAskList = new String[perToAsk.size()];
        return perToAsk.toArray(perToAskList);
    }

    public static boolean verifySinglePermissions(@NonNull Context context,
                                           @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the permission is not granted, a false rationale answer yields BLOCKED. That answer is
     * also false for a permission that has never been requested.
     */
    public static int getPermissionStatus(Activity activity, String androidPermissionName) {
        if (ContextCompat.checkSelfPermission(activity,
                androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    androidPermissionName)){
                return BLOCKED;
            }
            return DENIED;
        }
        return GRANTED;
    }

}
