/*
 * Wraps Accompanist's permission state so composables that use it still render in inspection mode,
 * such as previews. There, a stand-alone state is returned that always reports Granted and ignores
 * permission requests.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package fr.galrotec.library.core.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@Composable
fun rememberPermissionState(permission: String): PermissionState {
    // Outside inspection mode, the real Accompanist state is used, which reflects and requests the
    // actual runtime permission.
    return if (!LocalInspectionMode.current) {
        rememberPermissionState(permission)
    } else {
        // Keyed on permission, so the fake object is rebuilt only when the permission string
        // changes between recompositions.
        remember(permission) {
            object : PermissionState {
                override val permission: String
                    get() = permission
                override val status: PermissionStatus
                    get() = PermissionStatus.Granted

                /**
                 * Does nothing, so request actions triggered in a preview have no effect.
                 */
                override fun launchPermissionRequest() = Unit
            }
        }
    }
}
