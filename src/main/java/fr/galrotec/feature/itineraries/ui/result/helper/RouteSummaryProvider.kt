package fr.galrotec.feature.itineraries.ui.result.helper

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.feature.itineraries.model.RouteUiModel

/** Preview routes: the summaries of the preview results of RouteResultsProvider. */
class RouteSummaryProvider : PreviewParameterProvider<RouteUiModel.RouteSummaryUiModel> {
    override val values = RouteResultsProvider().values
        .flatMap { it.asSequence() }
        .filterIsInstance<RouteUiModel.RouteSummaryUiModel>()
}
