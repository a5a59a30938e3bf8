/*
 * Checks a runtime permission with Accompanist and reports the outcome as a PermissionState
 * through a caller callback. It reports Granted or Rationale straight from the current status, or
 * else launches the system request and reports the user's answer later.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.utils

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

@Composable
internal fun MaasCameraPermission(block: (PermissionState) -> Unit) {
    // Camera is the only permission routed through the shared helper here.
    maasPermission(Manifest.permission.CAMERA, block)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun maasPermission(permission: String, block: (PermissionState) -> Unit) {
    // The request result arrives here only after a launched request, mapping a yes or no answer to
    // Granted or Denied.
    val permissionState = rememberPermissionState(permission) { isGranted ->
        if (isGranted) {
            block(PermissionState.Granted)
        } else {
            block(PermissionState.Denied)
        }
    }

    // These checks run during composition, so block may be called again with the same state on
    // every recomposition.
    if (permissionState.status == PermissionStatus.Granted) {
        block(PermissionState.Granted)
    } else if (permissionState.status.shouldShowRationale) {
        block(PermissionState.Rationale)
    } else {
        // LaunchedEffect launches the request once after composition commits, not again on each
        // recomposition; the result then reaches block through the callback above.
        LaunchedEffect(permissionState) {
            permissionState.launchPermissionRequest()
        }
    }
}
