/*
 * Hosts the end-ride picture screen in Compose. It sends Init to the view model once, renders the
 * screen from its state flow, and turns one-shot view model events into side effects. A
 * CheckPermission event raises a flag that composes the permission request. A granted result goes
 * back to the model as PermissionGranted, and any other result shows the rationale dialog.
 * LaunchCamera starts the system take-picture activity on the event's uri, and only a successful
 * capture reaches the model as UserAcceptImage.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.utils.MaasCameraPermission
import fr.galrotec.designcompose.utils.PermissionState
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.camera.CameraRationaleDialog
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EndRidePictureHomeCameraRoute(
    model: EndRidePictureHomeViewModel = hiltViewModel(),
    navigateToReasons: () -> Unit,
    onExitNavGraph: () -> Unit
) {
    // Keyed on Unit, so Init is sent once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.sendIntent(EndRidePictureHomeViewModel.UiAction.Init) }
    CameraUiScreen(model.uiState)
    CameraEventScreen(model, navigateToReasons, onExitNavGraph)
}

@Composable
private fun CameraEventScreen(
    model: EndRidePictureHomeViewModel,
    navigateToReasons: () -> Unit,
    onExitNavGraph: () -> Unit
) {
    // While true, the permission request is in composition; it is reset after each result so a
    // later CheckPermission can request again.
    val openCameraPermission = remember { mutableStateOf(false) }
    val showCameraRationale = remember { mutableStateOf(false) }
    if (openCameraPermission.value) {
        MaasCameraPermission(block = { permissionState ->
            onCameraPermissionResult(
                model,
                showCameraRationale,
                openCameraPermission,
                permissionState
            )
        })
    }
    if (showCameraRationale.value) {
        CameraRationaleDialog(
            onDismissRequest = { dismissCameraRationale(showCameraRationale) },
            onSettingsOpened = { onAllowCameraPermission(model) }
        )
        // Keyed on Unit inside the if, so the tracking intent is sent once each time the dialog
        // enters composition.
        LaunchedEffect(Unit) { model.sendIntent(EndRidePictureHomeViewModel.TrackScreen.CameraPermissionScreen) }
    }
    // The launcher has to be registered during composition, so it is created here and captured by
    // the event collector below.
    val cameraResultContract = registerPictureContract(model)

    // Reacts to one-shot events emitted by the view model
    LaunchedEffect(Unit) {
        // collectLatest cancels work for a previous event when a new one arrives; each branch here
        // returns at once.
        model.uiEvent.collectLatest {
            when (it) {
                EndRidePictureHomeViewModel.UiEvent.CheckPermission -> openCameraPermission.value = true
                EndRidePictureHomeViewModel.UiEvent.NavigateToReasons -> navigateToReasons.invoke()
                is EndRidePictureHomeViewModel.UiEvent.Exit -> onExitNavGraph.invoke()
                is EndRidePictureHomeViewModel.UiEvent.LaunchCamera -> cameraResultContract.launch(it.uri)
            }
        }
    }
}

@Composable
private fun registerPictureContract(model: EndRidePictureHomeViewModel) =
    rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isTaken ->
        onCameraImageResult(model, isTaken)
    }

private fun onCameraPermissionResult(
    model: EndRidePictureHomeViewModel,
    showCameraRationale: MutableState<Boolean>,
    openCameraPermission: MutableState<Boolean>,
    permissionState: PermissionState
) {
    when (permissionState) {
        PermissionState.Granted -> model.sendIntent(EndRidePictureHomeViewModel.UiAction.PermissionGranted)
        else -> showCameraRationale.value = true
    }
    // Cleared after either outcome so the permission composable leaves composition.
    openCameraPermission.value = false
}

private fun dismissCameraRationale(showCameraRationale: MutableState<Boolean>) {
    showCameraRationale.value = false
}

private fun onAllowCameraPermission(model: EndRidePictureHomeViewModel) {
    // Sends only a tracking intent; the rationale flag is not changed here.
    model.sendIntent(EndRidePictureHomeViewModel.TrackEvent.AllowCameraCustomPermissionEvent)
}

private fun onCameraImageResult(
    model: EndRidePictureHomeViewModel,
    isTaken: Boolean
) {
    // TakePicture reports false when the user cancels or no image is saved; nothing is sent to the
    // model then.
    if (isTaken) {
        model.sendIntent(EndRidePictureHomeViewModel.UiAction.UserAcceptImage)
    }
}

@Composable
private fun CameraUiScreen(flow: StateFlow<EndRidePictureHomeViewModel.UiState>) {
    // Collection pauses while the lifecycle is below STARTED, and the screen keeps the last value
    // meanwhile.
    val state = flow.collectAsStateWithLifecycle()
    EndRidePictureHomeCameraScreen(
        uiState = state.value
    )
}
