/*
 * Supplies the sample UI states that preview tooling iterates over, rendering one preview per
 * value.
 */
package fr.galrotec.feature.itineraries.ui.options.linestation

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import fr.galrotec.feature.itineraries.model.RouteLineStationOptionsUiState

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class RouteLineStationOptionsPreviewProviders : PreviewParameterProvider<RouteLineStationOptionsUiState> {
    /**
     * The second value copies the success sample with its first constructor parameter set to true.
     */
    override val values: Sequence<RouteLineStationOptionsUiState> =
        sequenceOf(
            RouteLineStationOptionsPreviewProvidersKt.getRouteLineStationOptionsUiStateSuccess(),
            RouteLineStationOptionsPreviewProvidersKt.getRouteLineStationOptionsUiStateSuccess().copy(true),
            RouteLineStationOptionsUiState.Loading,
            RouteLineStationOptionsUiState.Error,
        )
}
