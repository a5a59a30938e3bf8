/*
 * Provides the roadmap screen previews in two states: Loading first, then a single Success. The
 * Success state is assembled from other providers: the header is the first value of
 * RoadmapHeaderUiModelProvider, and the steps are the full list from RoadmapStepUiModelProvider.
 * Editing either of those providers therefore also changes this preview.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.DisruptionLineUiModel
import fr.galrotec.feature.itineraries.model.RoadmapEcoComparatorUiModel
import fr.galrotec.feature.itineraries.model.RoadmapItineraryCostUiModel
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * The Kotlin form of RoadmapUiStateProvider.java (its models carry Compose colours, which Java
 * cannot build). Previews run Loading first, then one fully populated Success with every step of
 * RoadmapStepUiModelProvider.
 */
class RoadmapUiStateProvider : PreviewParameterProvider<RoadmapViewModel.RoadmapUiState> {
    /**
     * A new header provider and step provider are built for the Success state, and their values
     * are read right away, when this property is initialised. The disruption block lists three
     * lines that all use previewIcon and differ only in their warning or critical outline
     * drawable. The cost model's fourth argument is a string resource id.
     */
    override val values: Sequence<RoadmapViewModel.RoadmapUiState> = sequenceOf(
        RoadmapViewModel.RoadmapUiState.Loading,
        RoadmapViewModel.RoadmapUiState.Success(
            header = RoadmapHeaderUiModelProvider().values.first(),
            roadmapDisruptions = RouteDisruptionsUiModel(
                TextContent.TextResource(R.string.disruptions_label),
                listOf(
                    DisruptionLineUiModel(previewIcon, R.drawable.ic_perturbation_warning_outline),
                    DisruptionLineUiModel(previewIcon, R.drawable.ic_perturbation_critical_outline),
                    DisruptionLineUiModel(previewIcon, R.drawable.ic_perturbation_warning_outline),
                ),
                2,
                TrafficSituationColor.highFaded,
            ),
            recommendedRouteInfo = TrafficSituationCardUiModel(
                R.drawable.ic_perturbation_notice,
                TextContent.TextString("Trajet recommandé"),
                TrafficSituationColor.lowFaded,
            ),
            roadmapSteps = RoadmapStepUiModelProvider().values.toList(),
            itineraryCost = RoadmapItineraryCostUiModel(
                "13,00 €", R.drawable.ic_tickets_special_fare, true, R.string.roadmap_tickets_url, true, "content description",
            ),
            ecoComparator = RoadmapEcoComparatorUiModel("422", "107", "72", "content description"),
            showFeedback = true,
        ),
    )
}
