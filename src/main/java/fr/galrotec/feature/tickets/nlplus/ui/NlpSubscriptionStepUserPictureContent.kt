/*
 * Picture step. The screen shows instructions, a loader, or the chosen picture with confirm and
 * edit buttons; the instructions and the edit button both open a bottom sheet offering the camera
 * or the gallery. Choosing the camera first runs a permission check. On grant, TakePicture goes to
 * the view model, which replies with a TakePicture event carrying a URI; the camera launcher
 * writes to that URI and, on success, UserTookPicture is sent. Choosing the gallery sends
 * PickPicture, the view model replies with a PickPicture event, and the photo picker's URI comes
 * back as UserPickedPicture.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserPictureViewModel
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fr.galrotec.designcompose.components.OptionsBottomSheet
import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.MaasCameraPermission
import fr.galrotec.designcompose.utils.PermissionState
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.ui.camera.NlpCameraRationaleDialog
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The instruction view with no-op camera and gallery callbacks.
 */
@Composable
@Preview(name = "Picture selection")
private fun PictureSelectionContent() {
    NlpSubscriptionStepUserPictureInstruction(
        onCameraGranted = ::onCameraClick,
        onGalleryClick = ::onGalleryClick
    )
}

/**
 * The camera-or-gallery sheet by itself.
 */
@Composable
@Preview(name = "Picture selected options")
private fun PictureOptionsContent() {
    ChoosePictureBottomSheet(
        onDismiss = ::onCancelPictureClick,
        onCameraGranted = ::onCameraClick,
        onGalleryClick = ::onGalleryClick
    )
}

/**
 * The edit tracking travels inside the state, while confirm, camera and gallery are separate
 * parameters.
 */
@Composable
@Preview(name = "Picture selected")
private fun ShowSelectedPictureContent() {
    NlpSubscriptionStepUserPictureTaken(
        picture =
            NlpSubscriptionStepUserPictureViewModel.UiState.ShowSelectedPicture(
                photoUri = Uri.parse(""),
                trackModifyAction = ::onEditPictureClick
            ),
        onConfirm = ::onSavePictureClick,
        onCameraGranted = ::onCameraClick,
        onGalleryClick = ::onGalleryClick
    )
}

/**
 * No-op callbacks that only supply () -> Unit references to the previews.
 */
private fun onCameraClick() = Unit

private fun onGalleryClick() = Unit

private fun onDeletePictureClick() = Unit

private fun onSavePictureClick() = Unit

private fun onCancelPictureClick() = Unit

private fun onEditPictureClick() = Unit

private fun onSelectPictureClick() = Unit

private fun onRemovePictureClick() = Unit

private fun onCropPictureClick() = Unit

/**
 * The name onTakePicture carries a different intent in each call. In the event processor it
 * reports a successful capture (UserTookPicture). In the screen it asks the view model to start
 * one (TakePicture).
 */
@Composable
fun NlpSubscriptionStepUserPictureContent(
    model: NlpSubscriptionStepUserPictureViewModel = hiltViewModel(),
    onStepValidated: (Boolean) -> Unit,
) {
    NlpSubscriptionStepUserPictureProcessEvent(
        event = model.uiEvent,
        onStepValidated = onStepValidated,
        onTakePicture = { model.sendIntent(NlpSubscriptionStepUserPictureViewModel.UiAction.UserTookPicture) },
        onPictureUriPicked = { model.sendIntent(NlpSubscriptionStepUserPictureViewModel.UiAction.UserPickedPicture(it)) },
    )
    NlpSubscriptionStepUserPictureUiScreen(
        uiFlow = model.uiState,
        onConfirm = { model.sendIntent(NlpSubscriptionStepUserPictureViewModel.UiAction.ConfirmClicked) },
        onTakePicture = { model.sendIntent(NlpSubscriptionStepUserPictureViewModel.UiAction.TakePicture) },
        onGalleryClick = { model.sendIntent(NlpSubscriptionStepUserPictureViewModel.UiAction.PickPicture) },
    )
}

/**
 * Registers the camera and gallery launchers in composition, then starts one collector, keyed on
 * Unit, that launches them when the view model's events ask for them.
 */
@Composable
private fun NlpSubscriptionStepUserPictureProcessEvent(
    event: SharedFlow<NlpSubscriptionStepUserPictureViewModel.UiEvent>,
    onStepValidated: (Boolean) -> Unit,
    onTakePicture: () -> Unit,
    onPictureUriPicked: (Uri) -> Unit,
) {
    // Launcher to take a picture
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess) {
            // The TakePicture contract writes the image to the URI given at launch and returns
            // only a success flag, so only the fact of success is sent. A cancelled or failed
            // capture sends nothing.
            onTakePicture()
        }
    }

    // The picker returns null when the user backs out without choosing, and then nothing is sent.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        onPictureUriPicked(uri)
    }

    // Events arrive in response to the intents sent from the screen, so the launchers have been
    // registered before any event can ask for them.
    LaunchedEffect(Unit) {
        event.collectLatest {
            when (it) {
                is NlpSubscriptionStepUserPictureViewModel.UiEvent.TakePicture -> {
                    // The URI to write to is supplied by the view model inside the event.
                    cameraLauncher.launch(it.uri)
                }

                is NlpSubscriptionStepUserPictureViewModel.UiEvent.PickPicture -> {
                    // ImageOnly limits the picker to images. The launcher uses the single-item
                    // contract, whose result is one URI or null.
                    galleryLauncher.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .setMaxItems(2)
                            .build()
                    )
                }

                is NlpSubscriptionStepUserPictureViewModel.UiEvent.ConfirmStep -> {
                    onStepValidated(it.isValidated)
                }
            }
        }
    }
}

/**
 * Each state maps to one view. onTakePicture is passed as onCameraGranted, so capture starts only
 * after the permission check in the sheet.
 */
@Composable
private fun NlpSubscriptionStepUserPictureUiScreen(
    uiFlow: StateFlow<NlpSubscriptionStepUserPictureViewModel.UiState>,
    onConfirm: () -> Unit,
    onTakePicture: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    val ui = uiFlow.collectAsStateWithLifecycle().value
    when (ui) {
        is NlpSubscriptionStepUserPictureViewModel.UiState.ShowSelectedPicture -> {
            NlpSubscriptionStepUserPictureTaken(
                picture = ui,
                onConfirm = onConfirm,
                onCameraGranted = onTakePicture,
                onGalleryClick = onGalleryClick,
            )
        }
        NlpSubscriptionStepUserPictureViewModel.UiState.Loading -> {
            NlpSubscriptionStepUserPictureLoading()
        }
        is NlpSubscriptionStepUserPictureViewModel.UiState.Instruction -> {
            NlpSubscriptionStepUserPictureInstruction(
                onCameraGranted = onTakePicture,
                onGalleryClick = onGalleryClick,
            )
        }
    }
}

/**
 * The instructions and a button that opens the camera-or-gallery sheet.
 */
@Composable
private fun NlpSubscriptionStepUserPictureInstruction(
    onCameraGranted: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    // The sheet starts hidden and is opened only by the button. Closing it, through dismissal, the
    // gallery choice or the camera flow, sets this back to false.
    var showOptions by remember { mutableStateOf(false) }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1_5),
            text = stringResource(R.string.tickets_nlp_subscription_step_user_picture_instructions)
        )

        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_nlp_subscription_step_user_picture_instructions_btn)),
                onClick = { showOptions = true },
            )
        )
    }
    // The sheet is composed after the column, outside it.
    if (showOptions) {
        ChoosePictureBottomSheet(
            onDismiss = { showOptions = false },
            onCameraGranted = onCameraGranted,
            onGalleryClick = onGalleryClick,
        )
    }
}

/**
 * The chosen picture, with confirm and edit. Edit runs the tracking callback from the state first,
 * then opens the same sheet as the instruction view.
 */
@Composable
private fun NlpSubscriptionStepUserPictureTaken(
    picture: NlpSubscriptionStepUserPictureViewModel.UiState.ShowSelectedPicture,
    onConfirm: () -> Unit,
    onCameraGranted: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    var showOptions by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
    ) {
        // The image is loaded from photoUri through a Coil request, shown at 150 dp and cropped
        // into a circle.
        AsyncImage(
            model = ImageRequest.Builder(context).data(picture.photoUri).build(),
            contentDescription = null,
            modifier = Modifier
                .size(150.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Confirm shows a spinner while the state's confirmationLoading is true.
            RssButton(
                RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_confirm)),
                    onClick = onConfirm,
                    loading = picture.confirmationLoading,
                )
            )
            // The tracking callback runs before the sheet opens, on every edit click.
            RssButton(
                RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_actions_edit)),
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = {
                        picture.trackModifyAction()
                        showOptions = true
                    },
                )
            )
        }
    }
    if (showOptions) {
        ChoosePictureBottomSheet(
            onDismiss = { showOptions = false },
            onCameraGranted = onCameraGranted,
            onGalleryClick = onGalleryClick,
        )
    }
}

@Composable
private fun NlpSubscriptionStepUserPictureLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1_5))
    }
}

/**
 * The gallery choice calls onGalleryClick and closes the sheet at once. The camera choice only
 * sets a flag, so the permission check below runs, and the sheet is closed from there: on grant,
 * or when the rationale is dismissed.
 */
@Composable
private fun ChoosePictureBottomSheet(
    onDismiss: () -> Unit,
    onCameraGranted: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    // Stays true once set, while the sheet is composed; the sheet leaves composition when its
    // parent hides it.
    var checkPermission by remember { mutableStateOf(false) }
    OptionsBottomSheet(
        listOf(
            OptionsBottomSheetItemData(
                icon = R.drawable.ic_camera,
                text = TextContent.TextResource(R.string.tickets_picture_add_origin_camera),
                action = { checkPermission = true },
            ),
            OptionsBottomSheetItemData(
                icon = R.drawable.ic_gallery,
                text = TextContent.TextResource(R.string.tickets_picture_add_origin_gallery),
                action = {
                    onGalleryClick()
                    onDismiss()
                },
            ),
        ),
        onDismiss
    )

    // Composed only after the camera choice has been made.
    if (checkPermission) {
        CheckCameraPermission(
            onCameraGranted = onCameraGranted,
            onDismiss = onDismiss,
        )
    }
}

/**
 * Runs the platform permission check once, then either starts the camera or shows a rationale
 * dialog.
 */
@Composable
private fun CheckCameraPermission(
    onCameraGranted: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Check camera permissions before taking/selecting photo
    var checkPermission by remember { mutableStateOf(true) }
    var showRationale by remember { mutableStateOf(false) }

    // checkPermission starts true and is set false inside the callback, so MaasCameraPermission is
    // composed for one check and then leaves composition.
    if (checkPermission) {
        MaasCameraPermission { permissionState ->
            when (permissionState) {
                PermissionState.Granted -> {
                    // Capture is requested before the sheet is closed, so the TakePicture intent
                    // is sent even though the sheet then leaves composition.
                    onCameraGranted()
                    onDismiss()
                }
                else -> showRationale = true
            }
            // Any state other than Granted shows the rationale. Example: permission denied:
            // rationale dialog; dismissing it hides the dialog and closes the sheet.
            checkPermission = false
        }
    }

    // Closing the rationale also closes the sheet, so a refused camera returns the user to the
    // underlying view.
    if (showRationale) {
        NlpCameraRationaleDialog(
            onDismissRequest = {
                showRationale = false
                onDismiss()
            },
            onOpenSettings = {}
        )
    }
}

/**
 * The camera-or-gallery sheet in the design theme with empty callbacks.
 */
@Preview
@Composable
private fun NlpSubscriptionChoosePictureBottomSheetPreview() {
    RatpTheme {
        ChoosePictureBottomSheet(
            onDismiss = {},
            onCameraGranted = {},
            onGalleryClick = {},
        )
    }
}

@Preview
@Composable
private fun NlpSubscriptionStepUserPictureTakenPreview() {
    RatpTheme {}
}

@Preview
@Composable
private fun NlpSubscriptionStepUserPictureInstructionPreview() {
    RatpTheme {
        NlpSubscriptionStepUserPictureInstruction(
            onCameraGranted = {},
            onGalleryClick = {},
        )
    }
}
