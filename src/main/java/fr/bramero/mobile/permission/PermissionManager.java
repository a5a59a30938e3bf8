/*
 * Runs Android runtime permission requests for a hosting activity and reports each outcome to one
 * caller-supplied callback. A check or request method stores the callback in the singleton and
 * calls the static check routine, which either asks the system, shows a dialog pointing to the app
 * settings, or at once reports a granted result back to the activity. When the activity forwards
 * the system result to onRequestPermissionsResult, the request code picks how the grant array is
 * read, the stored callback is notified and then cleared. Only one request can be pending, because
 * each new check replaces the stored callback.
 */
package fr.bramero.mobile.permission;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.helper.PrefsHelper;

public class PermissionManager {

    /**
     * URI scheme for the settings intent built in launchApplicationDetailsSettings, giving a URI
     * of the form package:<package name>.
     */
    private static final String SCHEME = "package";

    /** @brief Used to define a requested permissions group. */
    private static final int PERMISSION_GROUP_BASE = 10;

    /**
     * Request codes are distinct multiples of the base (10, 20, … 90), so
     * onRequestPermissionsResult and alreadyAsked can tell the groups apart by value alone.
     */
    public static final int CALENDAR_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 2;
    public static final int CONTACTS_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 3;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 4;
    public static final int MICROPHONE_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 5;
    public static final int PHONE_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 6;
    public static final int SENSORS_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 7;
    public static final int SMS_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 8;
    public static final int STORAGE_PERMISSION_REQUEST_CODE = PERMISSION_GROUP_BASE * 9;

    /**
     * Exactly one of the two methods is called per handled result, and only if a callback is still
     * stored at that moment.
     */
    public interface IPermissionState {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    private static PermissionManager sPermissionManager = null;
    /**
     * Callback for the single request in flight; set by every check or request method and reset to
     * null after a result is dispatched, so a stale callback is never called twice.
     */
    private IPermissionState mPermissionState;

    // Singleton
    private PermissionManager() {
    }

    /**
     * Lazily creates the one shared instance on first call; every caller then shares the same
     * pending callback.
     */
    public static PermissionManager getInstance() {
        if (sPermissionManager == null) {
            sPermissionManager = new PermissionManager();
        }
        return sPermissionManager;
    }

    /**
     * Each is-authorized method only reads the current grant state through PermissionsUtils and
     * never prompts or touches the stored callback.
     */
    public boolean isLocationAuthorized(final Context context) {
        return PermissionsUtils.verifySinglePermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isCalendarAuthorized(final Context context) {
        return PermissionsUtils.verifySinglePermissions(context, Manifest.permission.READ_CALENDAR);
    }

    public boolean isCameraAuthorized(final Context context) {
        return PermissionsUtils.verifySinglePermissions(context, Manifest.permission.CAMERA);
    }

    public boolean isReadExternalStorageAuthorized(final Context context) {
        return PermissionsUtils.verifySinglePermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean isWriteExternalStorageAuthorized(final Context context) {
        return PermissionsUtils.verifySinglePermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Dispatches on the request code; an empty grant array, which the system gives for a cancelled
     * request, always counts as denied.
     */
    public void onRequestPermissionsResult(@NonNull final RatpActivity activity, final int requestCode, @NonNull final int[] grantResults) {
        switch (requestCode) {
            case CALENDAR_PERMISSION_REQUEST_CODE: {
                // Calendar and location record that the user has been asked, which later lets
                // check show the settings dialog instead of a system prompt; camera records
                // nothing.
                PrefsHelper.setCalendarPermissionAsked(activity);

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionGranted();
                    }
                } else {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionDenied();
                    }
                }
                break;
            }
            case CAMERA_PERMISSION_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionGranted();
                    }
                } else {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionDenied();
                    }
                }
                break;
            }
            case LOCATION_PERMISSION_REQUEST_CODE: {
                PrefsHelper.setLocationPermissionAsked(activity);

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionGranted();
                    }
                } else {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionDenied();
                    }
                }
                break;
            }
            // Contacts, phone, storage and any unknown code land here and count as granted if any
            // entry in the array is granted.
            default: {
                if (checkIfAtLeastOnePermissionGranted(grantResults)) {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionGranted();
                    }
                } else {
                    if (mPermissionState != null) {
                        mPermissionState.onPermissionDenied();
                    }
                }
                break;
            }
        }
        // Cleared after dispatch so a later result with no new check notifies no one.
        mPermissionState = null;
    }

    public void checkCalendarPermission(final RatpActivity activity, final IPermissionState permissionState) {
        mPermissionState = permissionState;
        check(activity, Manifest.permission.READ_CALENDAR, CALENDAR_PERMISSION_REQUEST_CODE, activity.getString(R.string.dialog_permission_message_calendar));
    }

    public void checkContactsPermission(final RatpActivity activity, final IPermissionState permissionState) {
        mPermissionState = permissionState;
        // Contacts is checked through the GET_ACCOUNTS permission, and the message is formatted
        // with the app name.
        check(activity, Manifest.permission.GET_ACCOUNTS, CONTACTS_PERMISSION_REQUEST_CODE, activity.getString(R.string.dialog_permission_message_contacts, activity.getString(R.string.app_name)));
    }

    public void checkLocationPermission(final RatpActivity activity, final IPermissionState permissionState) {
        mPermissionState = permissionState;
        check(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, LOCATION_PERMISSION_REQUEST_CODE, activity.getString(R.string.dialog_permission_message_location));
    }

    public void checkStoragePermission(final RatpActivity activity, final IPermissionState permissionState) {
        mPermissionState = permissionState;
        check(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, STORAGE_PERMISSION_REQUEST_CODE, activity.getString(R.string.dialog_permission_message_storage, activity.getString(R.string.app_name)));
    }

    public void checkPhonePermission(final RatpActivity activity, final IPermissionState permissionState) {
        mPermissionState = permissionState;
        check(activity, Manifest.permission.READ_PHONE_STATE, PHONE_PERMISSION_REQUEST_CODE, activity.getString(R.string.dialog_permission_message_phone, activity.getString(R.string.app_name)));
    }

    public void requestCameraPermission(final RatpActivity activity, final IPermissionState permissionState) {
        mPermissionState = permissionState;
        // The null message never reaches the dialog, since alreadyAsked returns false for the
        // camera code and a denied camera permission always leads to a system request.
        check(activity, new String[] { Manifest.permission.CAMERA }, CAMERA_PERMISSION_REQUEST_CODE, null);
    }

    /** @brief Check if at least one of the requested permissions has been granted. */
    public boolean checkIfAtLeastOnePermissionGranted(final int[] grantResults) {
        boolean atLeastOnePermissionGranted = false;
        if (grantResults != null && grantResults.length > 0) {
            // The loop condition stops at the first granted entry, so the else branch only ever
            // re-sets false. Example: {DENIED, GRANTED, DENIED} becomes true at index 1 and exits;
            // null or empty input returns false.
            for (int grantResultsIdx = 0; grantResultsIdx < grantResults.length && !atLeastOnePermissionGranted; ++grantResultsIdx) {
                if (grantResults[grantResultsIdx] == PackageManager.PERMISSION_GRANTED) {
                    atLeastOnePermissionGranted = true;
                } else {
                    atLeastOnePermissionGranted = false;
                }
            }
        }
        return atLeastOnePermissionGranted;
    }

    /**
     * @brief Check if requested permission is currently granted.
     * @param activity {@link RatpActivity} current activity.
     * @param permission {@link String} permission to check.
     */
    public static void check(final RatpActivity activity, final String permission, final int permissionGroup, final String message) {
        // Wraps the single permission in a one-element array so both overloads share one path.
        check(activity, new String[] { permission }, permissionGroup, message);
    }

    /**
     * Only calendar and location keep an asked flag in preferences; every other code returns
     * false, so those groups never get the settings dialog.
     */
    public static boolean alreadyAsked(final RatpActivity activity, final int permissionGroup) {
        boolean hasAsked = false;
        switch (permissionGroup) {
            case CALENDAR_PERMISSION_REQUEST_CODE: {
                hasAsked = PrefsHelper.isCalendarPermissionAsked(activity);
                break;
            }
            case LOCATION_PERMISSION_REQUEST_CODE: {
                hasAsked = PrefsHelper.isLocationPermissionAsked(activity);
                break;
            }
            default: {
                break;
            }
        }
        return hasAsked;
    }

    /** @brief Check if requested permissions are currently granted. */
    public static void check(final RatpActivity activity, final String[] permissions, final int permissionGroup, final String message) {
        // With a null array nothing is requested or reported, and the stored callback stays
        // pending until the next result.
        if (permissions != null) {
            final boolean permissionAlreadyAsked = alreadyAsked(activity, permissionGroup);

            final int permissionsCount = permissions.length;
            // Every caller in this class passes one permission, so the loop runs once; with
            // several, each entry would start its own request or report its own result.
            for (int permissionIdx = 0; permissionIdx < permissionsCount; permissionIdx++) {
                final int permissionCheck = ContextCompat.checkSelfPermission(activity, permissions[permissionIdx]);
                switch (permissionCheck) {
                    case PackageManager.PERMISSION_DENIED: {
                        // Android returns no rationale both before the first request and after the
                        // user has refused for good; the stored asked flag tells these apart, so
                        // only the second case opens the settings dialog.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[permissionIdx]) && permissionAlreadyAsked) {
                            // The dialog is handed to the activity, which keeps it.
                            activity.setPermissionDialog(showPermissionDialog(activity, message));
                        }
                        else {
                            // Asks for the whole array under the group code; the answer comes back
                            // to the activity asynchronously with that code.
                            ActivityCompat.requestPermissions(activity, permissions, permissionGroup);
                        }
                        break;
                    }
                    case PackageManager.PERMISSION_GRANTED: {
                        // An already granted permission skips the system prompt; the activity
                        // receives a one-element granted array under the same request code, as a
                        // system answer would give.
                        activity.onRequestPermissionsResult(permissionGroup, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    }

    /**
     * @brief Show dialog in which the system current permission for the application
     * ask permission to user.
     * @param activity {@link RatpActivity} current activity.
     * @param message {@link String} the dialog content.
     */
    public static Dialog showPermissionDialog(final RatpActivity activity, final String message) {
        // Returns null when the activity is null, and the built dialog otherwise, even when it was
        // not shown because the activity is finishing.
        Dialog dialog = null;
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dialog_permission_title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK opens the app settings screen where the user can grant the
                            // permission by hand; cancel only dismisses the dialog.
                            launchApplicationDetailsSettings(activity);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null);
            dialog = builder.create();
            try {
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
            catch (ClassCastException e) {/* Nothing to do */}
        }
        return dialog;
    }

    /** @brief Launch the application info settings interface. */
    public static void launchApplicationDetailsSettings(@NonNull final Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is taken from the application context, so the settings page shown is
        // this app's own details screen.
        intent.setData(Uri.fromParts(SCHEME, context.getApplicationContext().getPackageName(), null));
        context.startActivity(intent);
    }
}
