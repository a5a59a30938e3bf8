/*
 * Checks the camera permission for a fragment and reports the outcome through one callback. The
 * launcher is registered when the object is constructed, so it must be created during fragment
 * setup, before the fragment reaches STARTED. The check itself runs later through
 * checkCameraPermission.
 */
package fr.galrotec.feature.tickets.common.manager

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import timber.log.Timber

class TicketsPermissions(
    fragment: Fragment,
    private val onPermissionState: (PermissionState) -> Unit,
) {
    /**
     * Resolved on each use because the fragment may not be attached to an activity when this
     * object is built.
     */
    private val activityProvider = { fragment.requireActivity() }

    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            onPermissionState(PermissionState.Granted.INSTANCE)
        } else {
            onPermissionState(PermissionState.Denied.INSTANCE)
        }
    }

    private fun requestPermissionIfNeeded(launcher: ActivityResultLauncher<String>, permission: String) {
        try {
            // Order matters: a permission that is already granted reports Granted, a case needing
            // rationale reports Rationale without showing the system dialog, and only otherwise is
            // the dialog launched.
            when {
                ContextCompat.checkSelfPermission(activityProvider(), permission) == PackageManager.PERMISSION_GRANTED -> {
                    onPermissionState(PermissionState.Granted.INSTANCE)
                }
                activityProvider().shouldShowRequestPermissionRationale(permission) -> {
                    onPermissionState(PermissionState.Rationale.INSTANCE)
                }
                else -> launcher.launch(permission)
            }
        } catch (ex: Exception) {
            // Any failure, such as requireActivity on a detached fragment, is logged and no
            // callback is sent.
            Timber.tag("[Tickets]").e(ex, "Avoid crash from asking permission: %s", permission)
        }
    }

    /**
     * Check camera permission and launch dialog to request it if needed.
     */
    fun checkCameraPermission() {
        requestPermissionIfNeeded(permissionLauncher, Manifest.permission.CAMERA)
    }
}

/**
 * [TicketsPermissions] factory.
 * @param block Callback to get permission state result.
 * */
fun Fragment.ticketsPermissions(
    block: (PermissionState) -> Unit
) = TicketsPermissions(this, block)
