/*
 * Shows a dialog that explains why camera access is needed. Its positive button opens the app's
 * system settings page, runs the optional onSettingsOpened callback, then closes the dialog.
 * Dismissing the dialog goes straight to onDismissRequest.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.camera

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.maas.R
import fr.galrotec.library.navigation.SettingIntents

@Composable
internal fun CameraRationaleDialog(
    onDismissRequest: () -> Unit,
    onSettingsOpened: (() -> Unit)? = null,
) {
    // The context is read during composition, so the click lambda can still start the settings
    // activity later.
    val context = LocalContext.current

    RequestDialog(
        icon = R.drawable.img_camera_permission_rationale,
        title = R.string.maas_micromobility_end_ride_picture_permission_rationale_title,
        description = R.string.maas_micromobility_end_ride_picture_permission_rationale_description,
        buttonText = R.string.maas_micromobility_end_ride_picture_permission_rationale_ok,
        secondaryButtonText = R.string.common_cancel,
        onPositiveButtonClick = { openAppSettings(context, onSettingsOpened, onDismissRequest) },
        onDismiss = onDismissRequest,
    )
}

/**
 * Settings open first, then the optional callback runs, then the dialog is dismissed. When
 * onSettingsOpened is null, only the launch and the dismissal happen.
 */
private fun openAppSettings(
    context: Context,
    onSettingsOpened: (() -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    context.startActivity(SettingIntents.openAppDetailsSettings(context.packageName))
    onSettingsOpened?.invoke()
    onDismissRequest()
}

/**
 * This preview leaves onSettingsOpened at its null default.
 */
@Preview
@Composable
private fun PreviewCameraDialog() {
    CameraRationaleDialog(
        onDismissRequest = {},
    )
}
