package fr.galrotec.feature.tickets.nlplus.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserPictureViewModel

/**
 * The three previews cover the stages of this step: instructions, the options sheet, and a chosen
 * picture.
 */
@Composable
@Preview(name = "Picture selection")
private fun PictureSelectionContent() {
    NlpSubscriptionStepUserPictureInstruction(
        onCameraClick = ::onCameraClick,
        onGalleryClick = ::onGalleryClick
    )
}

@Composable
@Preview(name = "Picture selected options")
private fun PictureOptionsContent() {
    ChoosePictureBottomSheet(
        onDeleteClick = ::onDeletePictureClick,
        onSaveClick = ::onSavePictureClick,
        onCancelClick = ::onCancelPictureClick
    )
}

/**
 * isCropped = false shows the picture before cropping. Edit travels inside the state, while
 * select, remove and crop are separate parameters.
 */
@Composable
@Preview(name = "Picture selected")
private fun ShowSelectedPictureContent() {
    NlpSubscriptionStepUserPictureTaken(
        picture =
            NlpSubscriptionStepUserPictureViewModel.UiState.ShowSelectedPicture(
                picture = Uri.parse(""),
                isCropped = false,
                onEditClick = ::onEditPictureClick
            ),
        onSelectClick = ::onSelectPictureClick,
        onRemoveClick = ::onRemovePictureClick,
        onCropClick = ::onCropPictureClick
    )
}

/**
 * All handlers are no-ops, so the preview opens no camera or gallery.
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
