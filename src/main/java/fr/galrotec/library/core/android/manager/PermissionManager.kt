/*
 * Wraps Android runtime permission requests in a singleton that keeps one pending listener and the
 * current batch of asked permissions. requestPermission stores both, then either shows the system
 * dialog or answers granted at once. The activity must forward onRequestPermissionsResult and call
 * manageComingBackFromSettings from onResume so the stored listener learns the outcome. Answers
 * are granted, denied (the system would still show a rationale) or excluded (no rationale, so only
 * the settings screen can help), and showRationaleUi opens that settings screen.
 * requestLocationPermission adds a coarse-location fallback and requestPermissionCoroutine turns
 * the callbacks into a suspending result.
 */
package fr.galrotec.library.core.android.manager

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.R
import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment
import fr.galrotec.library.navigation.SettingIntents
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class PermissionManager @Inject constructor(
    private val appContext: Context,
    private val appConfig: AppConfig,
) {

    /** Set of denied permissions from a permission request batch */
    private val deniedPermissions = HashSet<String>()

    /**
     * Permissions of the current batch, replaced by each requestPermission call and read by both
     * result handlers.
     */
    private val requestedPermission = HashSet<String>()

    /**
     * The single pending callback. It is cleared once an answer is final, but kept after an
     * excluded answer so the return from settings can still be reported.
     */
    private var permissionListener: PermissionListener? = null

    fun isPermissionDenied(permissionNeeded: String) =
        ContextCompat.checkSelfPermission(appContext, permissionNeeded) == PackageManager.PERMISSION_DENIED

    fun isPermissionGranted(permissionNeeded: String) =
        ContextCompat.checkSelfPermission(appContext, permissionNeeded) == PackageManager.PERMISSION_GRANTED

    /**
     * You are supposed to call this method in [Activity.onResume] to unsure that the permission has been granted from the [Settings] activity
     */
    fun manageComingBackFromSettings() {
        // Do not manage permission if no request has been sent or permissionListener is null
        if (!requestedPermission.isNullOrEmpty() && permissionListener != null) {
            // The finally block clears the listener even on the early return, so this path answers
            // at most once. The first permission still denied gives denied, and granted is sent
            // only when none is denied.
            try {
                requestedPermission.forEach {
                    if (isPermissionDenied(it)) {
                        permissionListener?.onRequestDenied()
                        return
                    }
                }
                permissionListener?.onRequestGranted()
            } finally {
                permissionListener = null
            }
        }
    }

    /**
     * You are supposed to call this method in [Activity.onRequestPermissionResult]
     */
    fun onRequestPermissionsResult(
        currentActivity: FragmentActivity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Results with another request code, or with no pending listener, are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && permissionListener != null) {

            var allowedPermissionCount = 0

            if (grantResults.isNotEmpty()) {
                // Pairs each grant result with the permission at the same index, so permissions
                // must be at least as long as grantResults.
                val grantPermissions = grantResults.mapIndexed { indexPermission, grantResult ->
                    Pair(grantResult, permissions[indexPermission])
                }

                for ((grantResult, permissionName) in grantPermissions) {
                    // A permission counts only when granted and part of the current batch, and
                    // every other result is recorded as denied.
                    if (grantResult == PackageManager.PERMISSION_GRANTED && requestedPermission.contains(permissionName)) {
                        deniedPermissions.remove(permissionName)
                        allowedPermissionCount++
                    } else {
                        deniedPermissions.add(permissionName)
                    }
                }
            }

            // An empty grantResults leaves the count at 0 and takes the else branch. For example,
            // with 2 asked and 1 granted, 1 != 2 also leads there.
            if (allowedPermissionCount == permissions.size) {
                permissionListener?.onRequestGranted()
                permissionListener = null
            } else {
                // Denied if the system would still show a rationale for any denied permission,
                // meaning the user can be asked again; otherwise the refusal is treated as
                // excluded.
                var isOneAgain = false
                deniedPermissions.forEach {
                    isOneAgain = isOneAgain or ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, it)
                }

                if (isOneAgain) {
                    permissionListener?.onRequestDenied()
                    permissionListener = null
                } else {
                    // The listener stays set so that manageComingBackFromSettings can report the
                    // result after the user returns from the settings screen.
                    permissionListener?.onRequestExcluded()
                    // Do not reset listener here
                }
            }
        }
    }

    fun requestLocationPermission(
        activity: FragmentActivity,
        permissionListener: PermissionListener,
        fineLocationRequired: Boolean = true,
    ) {

        // When coarse location is enough and already granted, the answer comes at once without
        // touching the shared request state.
        if (!fineLocationRequired && isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionListener.onRequestGranted()
            return
        }

        // With coarse accepted, both permissions are asked so the user may pick approximate
        // location. The wrapper below turns denied or excluded into granted when coarse ended up
        // granted.
        requestPermission(
            if (fineLocationRequired) {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            },
            activity,
            object : PermissionListener {
                override fun onRequestDenied() {
                    if (!fineLocationRequired && isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        permissionListener.onRequestGranted()
                    } else {
                        permissionListener.onRequestDenied()
                    }
                }

                override fun onRequestExcluded() {
                    if (!fineLocationRequired && isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        permissionListener.onRequestGranted()
                    } else {
                        permissionListener.onRequestExcluded()
                    }
                }

                override fun onRequestGranted() {
                    permissionListener.onRequestGranted()
                }
            },
        )
    }

    /**
     * Make generic permission request
     *
     * @param askedPermissions Permissions array need
     * @param permissionListener Callback to handle request permission results
     */
    fun requestPermission(
        askedPermissions: Array<String>,
        activity: Activity,
        permissionListener: PermissionListener,
    ) {
        // Replaces any pending listener, so an earlier caller that is still waiting gets no
        // answer.
        this@PermissionManager.permissionListener = permissionListener

        requestedPermission.clear()
        deniedPermissions.clear()
        requestedPermission.addAll(askedPermissions)

        // If any asked permission is denied, the whole array is requested and the answer arrives
        // later through onRequestPermissionsResult.
        askedPermissions.forEach {
            if (isPermissionDenied(it)) {
                ActivityCompat.requestPermissions(activity, askedPermissions, PERMISSION_REQUEST_CODE)
                return
            }
        }

        // Return already allowed
        permissionListener.onRequestGranted()
        // remove listener
        this.permissionListener = null
    }

    /**
     * Make location permission request
     *
     * @param activity The activity on which the permission should request
     * @param fineOnly Define if the permission request should ask the ACCESS_FINE_LOCATION only
     */
    suspend fun requestPermissionCoroutine(
        activity: FragmentActivity,
        fineOnly: Boolean,
    ): PermissionResult = suspendCancellableCoroutine { continuation ->
        requestLocationPermission(
            activity,
            object : PermissionListener {
                // fineOnly is passed as fineLocationRequired. The isActive checks make a second
                // call a no-op, which can happen because an excluded answer keeps the listener for
                // the settings return.
                override fun onRequestDenied() {
                    if (continuation.isActive) continuation.resume(PermissionResult.Denied)
                }

                override fun onRequestExcluded() {
                    if (continuation.isActive) continuation.resume(PermissionResult.Excluded)
                }

                override fun onRequestGranted() {
                    if (continuation.isActive) continuation.resume(PermissionResult.Granted)
                }
            },
            fineOnly,
        )
    }

    /**
     * Shows a dialog whose settings button opens the app details screen with
     * PERMISSION_REQUEST_CODE_FROM_SETTINGS. negativeAction runs on dismissal, and the outcome is
     * then picked up by manageComingBackFromSettings.
     */
    fun showRationaleUi(
        currentActivity: FragmentActivity,
        message: String,
        negativeAction: (() -> Unit)? = null,
    ) {
        val settingsLabel = appContext.resources.getString(R.string.permission_excluded_dialog_btn_settings)
        val noLabel = appContext.resources.getString(R.string.permission_excluded_dialog_btn_no)

        Horizontal3ButtonsDialogFragment.Builder(
            description = message,
            okText = settingsLabel,
            noText = noLabel,
            okClick = { dialog, _ ->
                dialog.hide()
                currentActivity.startActivityForResult(
                    SettingIntents.openAppDetailsSettings(appConfig.applicationId),
                    PERMISSION_REQUEST_CODE_FROM_SETTINGS,
                )
            },
            noClick = { dialog, _ -> dialog.hide() },
            onDismissed = negativeAction,
        ).build().show(currentActivity.supportFragmentManager)
    }

    /**
     * Suspending form of the three PermissionListener callbacks.
     */
    sealed class PermissionResult {
        object Denied : PermissionResult()
        object Excluded : PermissionResult()
        object Granted : PermissionResult()
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise this manager's requests.
         */
        const val PERMISSION_REQUEST_CODE = 0
        const val PERMISSION_REQUEST_CODE_FROM_SETTINGS = 1
    }

    /**
     * Granted means all asked permissions are held, denied means the user may be asked again, and
     * excluded means only the settings screen remains.
     */
    interface PermissionListener {
        fun onRequestDenied()
        fun onRequestExcluded()
        fun onRequestGranted()
    }
}
