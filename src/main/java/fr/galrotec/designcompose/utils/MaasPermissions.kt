/*
 * Turns the Accompanist camera permission state into callbacks. HasCameraPermission reports only a
 * boolean. requestPermission maps the status onto this package's PermissionState values (Granted,
 * Rationale, Denied) and launches the system request when neither of the first two applies. The
 * status is checked on every composition, so block can receive the same value many times.
 */
package fr.galrotec.designcompose.utils

import android.Manifest.permission.CAMERA
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HasCameraPermission(block: (Boolean) -> Unit) {
    // Here block receives the current grant status and any grant result from the request callback.
    // This function launches no request itself.
    val permissionState = rememberPermissionState(CAMERA, block)
    block(permissionState.status == PermissionStatus.Granted)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MaasCameraPermission(block: (permission: PermissionState) -> Unit) {
    requestPermission(permission = CAMERA, block)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun requestPermission(permission: String, block: (permission: PermissionState) -> Unit) {
    // This callback runs only when a launched request returns, and it is the only place Denied is
    // reported.
    val permissionState = rememberPermissionState(permission) { isGranted ->
        if (isGranted) {
            block(PermissionState.Granted)
        } else {
            block(PermissionState.Denied)
        }
    }

    // Granted is checked before rationale; in the rationale case no request is launched, so
    // showing an explanation is left to the caller.
    if (permissionState.status == PermissionStatus.Granted) {
        block(PermissionState.Granted)
    } else if (permissionState.status.shouldShowRationale) {
        block(PermissionState.Rationale)
    } else {
        // Keying on permissionState launches the request once for that state object rather than on
        // every recomposition.
        LaunchedEffect(permissionState) { permissionState.launchPermissionRequest() }
    }
}
