/*
 * Builds a fixed sample list of nine route result models and renders it with RouteResults, passing
 * the no-op singletons for every callback. The descriptions are single strings made by joining the
 * lorem ipsum data sources. The first tag's colours are read from MaterialTheme.colorScheme and
 * converted with toArgb, so they follow whichever colour scheme is in effect. The list holds one
 * editorial item and two labelled sections, with the two summaries between those labels. After
 * them come two loading items with opposite flags, a stream error and a 48f space item.
 */
package fr.galrotec.feature.route.result.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import fr.galrotec.designcompose.tooling.preview.datasource.ShortLoremIpsum
import fr.galrotec.designcompose.tooling.preview.datasource.SmallLoremIpsum
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.feature.route.result.ui.model.RouteSearchErrorType
import fr.galrotec.feature.route.result.ui.model.RouteSearchLabelUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultEditorialUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultErrorUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultLoadingUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultSpaceUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSummaryUiModel
import fr.galrotec.feature.route.result.ui.model.RouteUiModel

internal object RouteResultsPreviewLambda {
    /**
     * The first summary carries two tags and a non-null availability line. The second has null
     * there and an empty tag list, so the two summaries differ in those fields. Only the second
     * tag passes a sixth icon argument; the first relies on the constructor's default for it.
     */
    val content: @Composable () -> Unit = {
        val shortDescriptions = ShortLoremIpsum().values.joinToString()
        val resultEditorialModel1 = RouteSearchResultEditorialUiModel(shortDescriptions, "", 1, null, null, true)
        val resultLabelModel1 = RouteSearchLabelUiModel(1, "Section 1")
        val descriptions = SmallLoremIpsum().values.joinToString()
        val onPrimary = MaterialTheme.colorScheme.onPrimary.toArgb()
        val primaryArgb = MaterialTheme.colorScheme.primary.toArgb()
        val tags = listOf<ItineraryTag>(ItineraryTag("1", "Conseill\u00e9", "The best route", primaryArgb, onPrimary), ItineraryTag("2", "Rapide", "The fastest route", Color.Magenta.toArgb(), Color.White.toArgb(), "http://localhost/icon.svg"))
        val resultSummaryModel = RouteSummaryUiModel(1, descriptions, "12 min", "09:46 - 10:10", "~5\u00a0\u20ac | 3.1\u00a0km", "40 V\u00e9lib' disponibles depuis Saint-Denis - Rivoli", "dummy", tags)
        val value = SmallLoremIpsum().values.joinToString()
        val resultSummaryModel2 = RouteSummaryUiModel(2, value, "15 min", "09:46 - 10:10", "5\u00a0\u20ac", null, "dummy", emptyList())
        val resultLabelModel2 = RouteSearchLabelUiModel(2, "Section 2")
        RouteResults(listOf<RouteUiModel>(resultEditorialModel1, resultLabelModel1, resultSummaryModel, resultSummaryModel2, resultLabelModel2, RouteSearchResultLoadingUiModel(1, true), RouteSearchResultLoadingUiModel(2, false), RouteSearchResultErrorUiModel(RouteSearchErrorType.StreamError), RouteSearchResultSpaceUiModel(1, 48f)), RouteItemClickLambda, TextCallbackLambda, IndexCallbackLambda, EmptyCallbackLambda, EmptyActionLambda)
    }
}
