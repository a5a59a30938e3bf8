package fr.galrotec.feature.aroundme.ui.helpers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeRailStationViewModel.AroundMeRailStationUiState

/**
 * Preview states of the rail station card: loading and error (the success state needs the
 * station's transits, which the bus station previews show).
 */
class AroundMeRailStationStateProvider : PreviewParameterProvider<AroundMeRailStationUiState> {
    override val values: Sequence<AroundMeRailStationUiState> =
        sequenceOf(AroundMeRailStationUiState.Loading, AroundMeRailStationUiState.Error)
}
