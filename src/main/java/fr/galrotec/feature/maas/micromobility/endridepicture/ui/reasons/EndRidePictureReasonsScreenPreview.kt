/*
 * Renders the reasons screen with sample state: every reason entry is listed, none is selected, no
 * request is loading, and all callbacks do nothing.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons

import androidx.compose.runtime.Composable
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.MicromobilityEndRidePictureReasonUiModel

@Composable
private fun ReasonsScreenPreviewContent() {
    EndRidePictureReasonsScreen(
        uiState = EndRidePictureReasonsViewModel.UiState(
            reasons = MicromobilityEndRidePictureReasonUiModel.entries.toList(),
            selectedReason = null,
            isLoadingRequest = false,
        ),
        navigateBack = {},
        selectReason = {},
        sendReasons = {},
    )
}
