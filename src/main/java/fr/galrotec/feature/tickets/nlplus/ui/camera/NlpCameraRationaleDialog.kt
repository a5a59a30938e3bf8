/*
 * Shows a camera-permission rationale dialog whose positive button opens the app's system details
 * settings. That click starts the settings activity, then calls the optional onOpenSettings
 * callback, then onDismissRequest, while the dialog's onDismiss calls onDismissRequest directly.
 */
package fr.galrotec.feature.tickets.nlplus.ui.camera

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.navigation.SettingIntents

@Composable
fun NlpCameraRationaleDialog(onDismissRequest: () -> Unit, onOpenSettings: (() -> Unit)? = null) {
    // The context is read here, during composition, because the click lambda runs later, outside
    // composition, where LocalContext.current cannot be read.
    val currentContext = LocalContext.current
    RequestDialog(
        icon = R.drawable.img_camera_permission_rationale,
        title = R.string.tickets_nlp_subscription_picture_authorization_title,
        description = R.string.tickets_nlp_subscription_picture_authorization_description,
        buttonText = R.string.tickets_nlp_subscription_picture_authorization_ok_btn,
        secondaryButtonText = R.string.common_cancel,
        onPositiveButtonClick = {
            currentContext.openSettingsAndDismiss(
                onOpenSettings = onOpenSettings,
                onDismissRequest = onDismissRequest
            )
        },
        onDismiss = onDismissRequest
    )
}

// Opens the app's system settings page, then notifies the caller and closes the dialog.
private fun Context.openSettingsAndDismiss(
    onOpenSettings: (() -> Unit)?,
    onDismissRequest: () -> Unit
) {
    // Passing this app's packageName opens the details page for this app, not for another.
    startActivity(SettingIntents.openAppDetailsSettings(packageName))

    onOpenSettings?.invoke()

    // Dismissal comes last, so onOpenSettings runs before the dialog closes.
    onDismissRequest()
}

@Preview
@Composable
private fun PreviewCameraDialog() {
    NlpCameraRationaleDialog(onDismissRequest = {})
}
