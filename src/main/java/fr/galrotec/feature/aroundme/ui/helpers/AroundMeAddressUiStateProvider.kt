package fr.galrotec.feature.aroundme.ui.helpers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState

/**
 * Preview states of the address card: loading (plain and favourite), the error, then the success
 * previews of [AroundMeAddressUiStateSuccessProvider].
 */
class AroundMeAddressUiStateProvider : PreviewParameterProvider<AroundMeAddressUiState> {
    override val values: Sequence<AroundMeAddressUiState> =
        sequenceOf<AroundMeAddressUiState>(
            AroundMeAddressUiState.Loading(isFavorite = false),
            AroundMeAddressUiState.Loading(isFavorite = true),
            AroundMeAddressUiState.Error,
        ) + AroundMeAddressUiStateSuccessProvider().values
}
