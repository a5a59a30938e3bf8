/*
 * Shows a screen that asks the user for one runtime permission, with texts picked by the
 * permission and a main button that either opens the system prompt or the app's settings page.
 * ReconciliationPermissionScreen reports display, allow, settings and cancel actions to the view
 * model. It watches the permission status through Accompanist and passes the granted flag to
 * onPermissionResult each time the status changes. Three private wrappers build lists of string
 * resource and text style pairs and hand them to ReconciliationPermissionContent, which draws them
 * under a logo and above two buttons.
 */
package fr.galrotec.feature.smartalert.ui.permissions

import android.Manifest
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.viewmodel.ReconciliationPermissionViewModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.navigation.SettingIntents

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ReconciliationPermissionScreen(
    model: ReconciliationPermissionViewModel = hiltViewModel(),
    permission: String,
    onPermissionResult: (Boolean) -> Unit,
    onFinish: () -> Unit
) {
    // Keyed on Unit, so OnDisplay is sent once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.sendAction(ReconciliationPermissionViewModel.UiAction.OnDisplay(permission))
    }

    val permissionState = rememberPermissionState(permission)
    // Keyed on the status, so the callback runs on first composition and again after each status
    // change, such as when the system dialog closes, reporting false until the permission is
    // granted.
    LaunchedEffect(permissionState.status) {
        onPermissionResult(permissionState.status.isGranted)
    }

    val context = LocalContext.current
    // Both lambdas read the permission state only when clicked, so the branch in
    // handlePermissionClick uses the status current at that moment.
    val onAction = { handlePermissionClick(permissionState, model, permission, context) }
    val onCancel = { handleCancelClick(model, permission, onFinish) }

    // A permission string outside these cases draws nothing, while the OnDisplay and result
    // effects above still run.
    when (permission) {
        Manifest.permission.POST_NOTIFICATIONS ->
            ReconciliationNotificationPermission(
                permissionState.status.shouldShowRationale, onAction, onCancel
            )
        Manifest.permission.ACTIVITY_RECOGNITION -> ReconciliationMovementPermission(
            permissionState.status.shouldShowRationale, onAction, onCancel
        )

        // Fine and background location share the same texts and buttons.
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> ReconciliationLocationPermission(
            shouldShowRationale = permissionState.status.shouldShowRationale,
            onAction = onAction,
            onCancel = onCancel
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewReconciliationContent() {
    // The preview draws only an empty theme, with no screen content.
    RatpTheme {}
}

@Composable
private fun ReconciliationLocationPermission(
    shouldShowRationale: Boolean,
    onAction: () -> Unit,
    onCancel: () -> Unit
) {
    // Each pair holds a string resource id and the style it is drawn in; list order is screen
    // order, so the headline comes first, then the small and medium body texts.
    val titlesList = listOf(
        Pair(
            R.string.smartalert_location_permission_reconciliation_first_description_text,
            rssTypography.headlineLarge
        ),
        Pair(
            R.string.smartalert_location_permission_reconciliation_second_description_text,
            rssTypography.bodySmall
        ),
        Pair(
            R.string.smartalert_location_permission_reconciliation_third_description_text,
            rssTypography.bodyMedium
        )
    )
    ReconciliationPermissionContent(titlesList, shouldShowRationale, onAction, onCancel)
}

@Composable
private fun ReconciliationMovementPermission(
    shouldShowRationale: Boolean,
    onAction: () -> Unit,
    onCancel: () -> Unit
) {
    // Same three-step layout as the location texts, using the health resources for the activity
    // recognition permission.
    val titlesList = listOf(
        Pair(
            R.string.smartalert_health_permission_reconciliation_first_description_text,
            rssTypography.headlineLarge
        ),
        Pair(
            R.string.smartalert_health_permission_reconciliation_second_description_text,
            rssTypography.bodySmall
        ),
        Pair(
            R.string.smartalert_health_permission_reconciliation_third_description_text,
            rssTypography.bodyMedium
        )
    )
    ReconciliationPermissionContent(titlesList, shouldShowRationale, onAction, onCancel)

}

@Composable
private fun ReconciliationNotificationPermission(
    shouldShowRationale: Boolean,
    onAction: () -> Unit,
    onCancel: () -> Unit
) {
    // Same layout again, using the notification resources.
    val titlesList = listOf(
        Pair(
            R.string.smartalert_notification_permission_reconciliation_first_description_text,
            rssTypography.headlineLarge
        ),
        Pair(
            R.string.smartalert_notification_permission_reconciliation_second_description_text,
            rssTypography.bodySmall
        ),
        Pair(
            R.string.smartalert_notification_permission_reconciliation_third_description_text,
            rssTypography.bodyMedium
        )
    )
    ReconciliationPermissionContent(titlesList, shouldShowRationale, onAction, onCancel)

}

/**
 * Draws the list in order with no limit on its length; an empty list leaves only the logo, the
 * spacer and the two buttons.
 */
@Composable
internal fun ReconciliationPermissionContent(
    list: List<Pair<Int, TextStyle>>,
    shouldShowRationale: Boolean,
    onAction: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is decorative: it has no content description and its semantics node is hidden
        // from accessibility services.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_marque_bonjour),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = MaterialTheme.spacing.u1)
                .semantics { hideFromAccessibility() }
        )
        list.forEach {
            Text(
                text = stringResource(it.first),
                modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
                style = it.second
            )
        }
        // As the only weighted child of a full-size Column, the spacer takes all leftover height
        // whatever its weight value, pushing both buttons to the bottom.
        Spacer(Modifier.weight(0.1f))
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(
                        if (shouldShowRationale) {
                            R.string.smartalert_btn_allow
                        } else {
                            R.string.smartalert_btn_open_settings
                        }
                    )
                ),
                onClick = onAction
            ),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75)
        )
        // The cancel button uses the tertiary theme and only reports the cancel and runs onCancel.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(
                        R.string.common_cancel
                    )
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onCancel
            ),
            modifier = Modifier.padding(
                top = MaterialTheme.spacing.u1,
                bottom = MaterialTheme.spacing.u3
            )
        )
    }
}

/**
 * Wraps invisibleToUser so the image modifier reads as a named step.
 */
private fun SemanticsPropertyReceiver.hideFromAccessibility() {
    invisibleToUser()
}

/**
 * When a rationale should be shown, the system prompt can still be launched, so OnAllowClick is
 * reported and the request started. Otherwise the click is reported as OnAccessSettingsClick and
 * the app details settings for this package are opened instead. In both branches the action is
 * sent to the model before leaving the screen's control.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun handlePermissionClick(
    permissionState: PermissionState,
    model: ReconciliationPermissionViewModel,
    permission: String,
    context: Context
) {
    if (permissionState.status.shouldShowRationale) {
        model.sendAction(ReconciliationPermissionViewModel.UiAction.OnAllowClick(permission))
        permissionState.launchPermissionRequest()
    } else {
        model.sendAction(
            ReconciliationPermissionViewModel.UiAction.OnAccessSettingsClick(permission)
        )
        context.startActivity(SettingIntents.openAppDetailsSettings(context.packageName))
    }
}

/**
 * Reports OnCancelClick before running the callback, which the screen passes as its onFinish, so
 * the event is sent even if finishing ends this screen.
 */
private fun handleCancelClick(
    model: ReconciliationPermissionViewModel,
    permission: String,
    onCancel: () -> Unit
) {
    model.sendAction(ReconciliationPermissionViewModel.UiAction.OnCancelClick(permission))
    onCancel()
}
