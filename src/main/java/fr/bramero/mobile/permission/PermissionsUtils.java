package fr.bramero.mobile.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Static helpers that wrap checkSelfPermission and the rationale flag.
 */
public class PermissionsUtils {

    /**
     * @brief Permission granted
     */
    public static final int GRANTED = 0;
    /**
     * @brief Permission denied
     */
    private static final int DENIED = 1;
    /**
     * @brief Permission blocked
     */
    public static final int BLOCKED = 2;

    /**
     * @brief Default applications permissions
     */
    private static final String[] DEFAULT_PERMISSIONS = new String[]{

            Manifest.permission.ACCESS_FINE_LOCATION,

    };

    /**
     * @brief Verification of the default application permissions
     *
     * @param context
     * @return permissions list to ask
     */
    public static String[] getAllBasePermissionsToAsk(final Context context) {
        // Returns only the default permissions not yet granted, and an empty array when all of
        // them are.
        final ArrayList<String> permissionsToAsk = new ArrayList<>();
        for (String permission : DEFAULT_PERMISSIONS) {
            if (!verifySinglePermissions(context, permission)) {
                permissionsToAsk.add(permission);
            }
        }
        String[] permissionsList = new String[permissionsToAsk.size()];
        return permissionsToAsk.toArray(permissionsList);
    }

    /**
     * @brief Check single permission granted or not
     *
     * @param context
     * @param permission
     * @return is permission granted
     */
    public static boolean verifySinglePermissions(final Context context, final String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @brief Return the status of the android permision name given
     *
     * @param activity
     * @param androidPermissionName
     * @return permission status
     */
    public static int getPermissionStatus(final Activity activity, final String androidPermissionName) {
        // BLOCKED means denied with no rationale suggested. A permission never requested also
        // lands here, because the rationale flag is false then too.
        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
                return BLOCKED;
            }
            return DENIED;
        }
        return GRANTED;
    }

    /**
     * @brief Checks the permission
     * @param context {@link Context}
     * @param permission {@link String}
     * @return the check {@link boolean}
     */
    public static boolean checkPermission(final Context context, final String permission) {
        // Unlike verifySinglePermissions, a null context or a null or empty permission returns
        // false instead of reaching checkSelfPermission.
        return context != null && permission != null && !permission.isEmpty()
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
