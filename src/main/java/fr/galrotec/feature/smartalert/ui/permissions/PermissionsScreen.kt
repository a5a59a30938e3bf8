/*
 * Compose screen that asks for a set of Android runtime permissions, one list item at a time.
 * PermissionsScreen builds an Accompanist multiple-permissions state from the view model's
 * necessary permissions, sends display and status-change actions to the view model, and renders
 * the view model's UiState through PermissionsContent. An Allow click picks the first ungranted
 * permission of the tapped item, stores its name, and launches a single-permission request whose
 * answer goes to onPermissionResult. Once every permission is granted, the content is no longer
 * composed and onAllPermissionsGranted runs instead.
 */
package fr.galrotec.feature.smartalert.ui.permissions

import android.annotation.SuppressLint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toAnnotatedString
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel.PermissionUiState
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel.UiAction
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel.UiState

/**
 * Placement animation length for list items, in milliseconds.
 */
private const val animateDurationMillis: Int = 600

/**
 * SmartAlert Permissions Screen.
 *
 * @param model The SmartAlertPermissionsViewModel instance.
 * @param onPermissionResult A callback function executed when the user grants or denies a permission.
 * @param onAllPermissionsGranted A callback for when all necessary permissions are granted.
 *
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun PermissionsScreen(
    model: SmartAlertPermissionsViewModel = hiltViewModel(),
    onPermissionResult: (permission: String, allowed: Boolean) -> Unit,
    onAllPermissionsGranted: () -> Unit,
) {
    // Built from the view model's current value at composition time, which is what the
    // StateFlowValueCalledInComposition suppression covers; its per-permission statuses drive the
    // effects below and the choice of which permission to request.
    val permissionsState = rememberMultiplePermissionsState(
        model.statePermissions.value.necessaryPermissions
    )

    // Name of the permission last handed to the launcher, kept across configuration changes so the
    // result callback can tell which permission the answer belongs to; empty until the first
    // request.
    val applyingPermissionListPermission = rememberSaveable { mutableStateOf("") }

    // The launcher's callback receives only a Boolean, so the permission name is read back from
    // applyingPermissionListPermission.
    val applyingPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { allowed: Boolean ->
        // A refused background location is reported as the fine location while the latter is not granted
        if (!allowed && applyingPermissionListPermission.value == "android.permission.ACCESS_BACKGROUND_LOCATION") {
            // If fine location is not in the Accompanist state at all, firstOrNull gives null and
            // the answer stays attributed to background location.
            val fineLocationState = permissionsState.permissions.firstOrNull { permissionState ->
                permissionState.permission == "android.permission.ACCESS_FINE_LOCATION"
            }
            if (fineLocationState != null && !fineLocationState.status.isGranted) {
                // This overwrites the stored name too, so it keeps the fine location name after
                // the callback. Example: background is requested and refused while fine is denied,
                // so the callback reports fine location with false.
                applyingPermissionListPermission.value = "android.permission.ACCESS_FINE_LOCATION"
            }
        }
        // Called for every answer, granted or refused.
        onPermissionResult(applyingPermissionListPermission.value, allowed)
    }


    // If all permissions are granted, we call the callback
    if (permissionsState.allPermissionsGranted) {
        // Keyed on the flag, so the callback runs when the flag becomes true and is not repeated
        // by recompositions while it stays true.
        LaunchedEffect(permissionsState.allPermissionsGranted) {
            onAllPermissionsGranted()
        }
    } else {
        // Initialize the permissions state when displayed
        LaunchedEffect(Unit) {
            // Keyed on Unit, so it runs once each time this branch enters composition, not on
            // every recomposition.
            model.sendAction(UiAction.OnDisplay(multiplePermissionsState = permissionsState))
        }

        // Display the permissions screen even if none have been granted
        // for the moment but check if one has been granted
        LaunchedEffect(permissionsState.permissions.map { it.status }) {
            // The key is the list of statuses, so any grant or revocation restarts this effect and
            // sends a fresh check with the same state object.
            model.sendAction(UiAction.OnCheckPermissions(multiplePermissionsState = permissionsState))
        }

        // Collected with the lifecycle, so updates stop while the lifecycle is below STARTED.
        val uiState = model.statePermissions.collectAsStateWithLifecycle()

        // The click receives the tapped item's position in the list.
        PermissionsContent(
            state = uiState.value,
            onAllowClick = { index: Int ->
                // Request the first permission of the item which is not granted yet
                val permissionToRequest = uiState.value.permissions[index].permissions.firstOrNull { candidate ->
                    val candidateState = permissionsState.permissions.firstOrNull { permissionState ->
                        permissionState.permission == candidate
                    }
                    // Candidates missing from the Accompanist state are skipped. Example: an item
                    // holding [A, B] with A granted and B denied requests B; if all are granted or
                    // unknown, the result is null and the click does nothing.
                    candidateState != null && !candidateState.status.isGranted
                }
                if (permissionToRequest != null) {
                    // The view model is told first, and the name is stored before launch so the
                    // result callback reads the permission just requested.
                    model.sendAction(UiAction.OnAllowClick(permissionToRequest))
                    applyingPermissionListPermission.value = permissionToRequest
                    applyingPermissionLauncher.launch(permissionToRequest)
                }
            },
        )
    }
}

/**
 * Stateless layout: a header image and text, a weighted scrolling list of permission items, and a
 * privacy row kept below the list.
 */
@Composable
private fun PermissionsContent(
    state: UiState,
    onAllowClick: (Int) -> Unit,
) {
    // Hoisted so the scroll position can be read after the list to decide on the shadow.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative brand image, hidden from accessibility services.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_marque_bonjour),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    horizontal = MaterialTheme.spacing.u2
                )
                .semantics(
                    mergeDescendants = false
                ) {
                    invisibleToUser()
                },
        )

        Text(
            text = stringResource(R.string.smartalert_permissions_description_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.spacing.u2,
                    vertical = MaterialTheme.spacing.u3,
                ),
            style = rssTypography.bodySmall
        )

        // weight(1f) gives the list only the height left after the header and privacy row, so that
        // row stays on screen and the list scrolls instead.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u2)
                .weight(1f),
            state = listState,
        ) {
            addPermissionItems(
                state = state,
                onAllowClick = onAllowClick
            )
        }

        // True while content remains below the visible part of the list; reading it here
        // recomposes the column when that changes.
        val compose = listState.canScrollForward

        if (compose) {
            // Thin gradient from transparent to 5% black, drawn only while more items lie below,
            // as a hint that the list scrolls.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.spacing.u1)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.05F))
                        )
                    )
            )
        }

        // Consent privacy
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.spacing.u2,
                    vertical = MaterialTheme.spacing.u4
                )
                .semantics(mergeDescendants = true) {}, // Make a text group for Talkback
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // No content description; the Row merges its children, so TalkBack reads only the
            // text.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_security),
                contentDescription = null,
            )
            // The onboarding title is passed with a bold SpanStyle to toAnnotatedString to style
            // it inside the privacy text.
            Text(
                text = stringResource(R.string.smartalert_permissions_consents_privacy)
                    .toAnnotatedString(
                        stringResource(R.string.smartalert_onboarding_title) to SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    ),
                modifier = Modifier.padding(start = MaterialTheme.spacing.u1),
                style = rssTypography.bodySmall
            )
        }
    }
}

/**
 * Adds one item per PermissionUiState; the item whose position equals state.step gets the selected
 * variant with the Allow callback, all others the default variant.
 */
private fun LazyListScope.addPermissionItems(
    state: UiState,
    onAllowClick: (Int) -> Unit,
) {
    // Keys come from each state's index field, not its position, so every item needs a distinct
    // index, as LazyColumn rejects repeated keys; contentType null puts all items in one type.
    items(state.permissions.size,
        key = { index: Int ->
            state.permissions[index].key()
        },
        contentType = { null }) { index: Int ->

        val permissionUiState = state.permissions[index]
        // True only for the final item; with three items, index 2 gives 3 == 3.
        val lastIndex = index + 1 == state.permissions.size

        // Uses the keys above to animate items moving to a new position, such as when the list
        // order changes.
        val modifier = Modifier.animateItem(
            placementSpec = tween(
                durationMillis = animateDurationMillis,
                easing = LinearOutSlowInEasing
            )
        )

        // When step is outside 0 until size, e.g. 3 with three items, no item takes the selected
        // variant.
        if (state.step == index) {
            PermissionItemSelected(
                modifier = modifier,
                isLast = lastIndex,
                permission = permissionUiState
            ) {
                // Passes the position, which the screen uses to index uiState.permissions.
                onAllowClick(index)
            }
        } else {
            PermissionItemDefault(
                modifier = modifier,
                isLast = lastIndex,
                permission = permissionUiState
            )
        }
    }
}

/**
 * Returns the index field as the stable item key.
 */
@Stable
private fun PermissionUiState.key(): Any = this.index

@Preview(showBackground = true)
@Composable
private fun PreviewPermissionContent() {
    // Sample data: the first two items granted, the third not; step 3 is past the last position 2,
    // so no item is selected, and empty permission lists give nothing to request.
    val permissionState = UiState(
        permissions = listOf(
            PermissionUiState(
                index = 0,
                step = "1/2",
                title = R.string.smartalert_permissions_position_title_text,
                description = R.string.smartalert_permissions_position_description_text,
                buttonTitle = R.string.smartalert_btn_allow_always,
                permissions = emptyList(),
                isGranted = true,
            ),
            PermissionUiState(
                index = 1,
                step = null,
                title = R.string.smartalert_permissions_movements_title_text,
                description = R.string.smartalert_permissions_movements_description_text,
                buttonTitle = R.string.smartalert_btn_allow,
                permissions = emptyList(),
                isGranted = true,
            ),
            PermissionUiState(
                index = 2,
                step = null,
                title = R.string.smartalert_permissions_notification_title_text,
                description = R.string.smartalert_permissions_notification_description_text,
                buttonTitle = R.string.smartalert_btn_allow,
                permissions = emptyList(),
                isGranted = false,
            ),
        ),
        step = 3,
    )
    // Empty Allow callback, since a preview launches no permission request.
    PermissionsContent(
        state = permissionState
    ) {}
}
