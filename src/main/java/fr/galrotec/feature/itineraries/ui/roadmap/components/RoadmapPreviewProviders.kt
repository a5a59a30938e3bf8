/*
 * Each step provider narrows the shared step sequence to one RoadmapStepUiModel subtype with
 * filterIsInstance. The cost and eco providers map successful roadmaps to one of their parts, and
 * the header provider builds its model directly. Both sources are getters, so each provider
 * instance builds its own source when its values are set up. A provider whose type is absent from
 * the source yields an empty sequence, and its previews then draw nothing.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.feature.itineraries.model.RoadmapEcoComparatorUiModel
import fr.galrotec.feature.itineraries.model.RoadmapHeaderUiModel
import fr.galrotec.feature.itineraries.model.RoadmapItineraryCostUiModel
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel
import fr.galrotec.feature.itineraries.model.RouteDetailsUiModel
import fr.galrotec.feature.itineraries.ui.components.ItineraryStepUiModelProvider
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

/*
 * Preview data of each roadmap component, taken from the steps of RoadmapStepUiModelProvider and
 * the loaded roadmaps of RoadmapUiStateProvider.
 */

private val previewSteps get() = RoadmapStepUiModelProvider().values

/**
 * Drops every state that is not Success, as the cost and eco providers read Success fields.
 */
private val previewRoadmaps
    get() = RoadmapUiStateProvider().values.filterIsInstance<RoadmapViewModel.RoadmapUiState.Success>()

internal class RoadmapAccessPointUiModelProvider : PreviewParameterProvider<RoadmapStepUiModel.AccessPoint> {
    // Sequences are lazy: the filter runs again over the source each time a preview iterates
    // values.
    override val values = previewSteps.filterIsInstance<RoadmapStepUiModel.AccessPoint>()
}

internal class RoadmapAddressPointUiModelProvider : PreviewParameterProvider<RoadmapStepUiModel.AddressPoint> {
    override val values = previewSteps.filterIsInstance<RoadmapStepUiModel.AddressPoint>()
}

internal class RoadmapDockingStationPointUiModelProvider :
    PreviewParameterProvider<RoadmapStepUiModel.DockingStationPoint> {
    override val values = previewSteps.filterIsInstance<RoadmapStepUiModel.DockingStationPoint>()
}

internal class RoadmapHubPointUiModelProvider : PreviewParameterProvider<RoadmapStepUiModel.HubPoint> {
    override val values = previewSteps.filterIsInstance<RoadmapStepUiModel.HubPoint>()
}

internal class RoadmapMicromobilityParkingZonePointUiModelProvider :
    PreviewParameterProvider<RoadmapStepUiModel.MicromobilityParkingZonePoint> {
    override val values = previewSteps.filterIsInstance<RoadmapStepUiModel.MicromobilityParkingZonePoint>()
}

internal class RoadmapMicromobilityPointUiModelProvider :
    PreviewParameterProvider<RoadmapStepUiModel.MicromobilityPoint> {
    override val values = previewSteps.filterIsInstance<RoadmapStepUiModel.MicromobilityPoint>()
}

internal class RoadmapPersonalVehicleSegmentUiModelProvider :
    PreviewParameterProvider<RoadmapStepUiModel.PersonalVehicleSegment> {
    override val values = previewSteps.filterIsInstance<RoadmapStepUiModel.PersonalVehicleSegment>()
}

/** The line icon shown in the preview disruptions. */
val previewIcon = LineIconUiModel(
    lineCode = "1",
    assetPath = "",
    iconUrl = "",
    backgroundColor = 0xFFFFCD00.toInt(),
    fontColor = 0xFF000000.toInt(),
    contentDescription = "Ligne 1",
    displayAsReplacementLine = false,
)

internal class RoadmapHeaderUiModelProvider : PreviewParameterProvider<RoadmapHeaderUiModel> {
    // Steps come from ItineraryStepUiModelProvider as a list; perturbationColor is null, and cost,
    // distance and duration are fixed strings.
    override val values = sequenceOf(
        RoadmapHeaderUiModel(
            steps = ItineraryStepUiModelProvider().values.toList(),
            duration = "32 min",
            perturbationColor = null,
            details = RouteDetailsUiModel(cost = "2,50 €", distance = "8,4 km", isAccessible = false),
            contentDescription = "content description",
        ),
    )
}

internal class RoadmapItineraryCostUiModelProvider : PreviewParameterProvider<RoadmapItineraryCostUiModel> {
    /**
     * mapNotNull skips roadmaps without a cost, so there can be fewer previews than Success
     * states.
     */
    override val values = previewRoadmaps.mapNotNull { it.itineraryCost }
}

internal class RoadmapEcoComparatorUiModelProvider : PreviewParameterProvider<RoadmapEcoComparatorUiModel> {
    /**
     * Works the same way for the eco comparator: Success states whose ecoComparator is null give
     * no preview.
     */
    override val values = previewRoadmaps.mapNotNull { it.ecoComparator }
}
