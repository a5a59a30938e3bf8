/*
 * Routes each roadmap step UI model to the composable that draws its kind, and previews the sample
 * steps. RoadmapStep checks the model's subtype and gives each renderer only the callbacks it
 * uses. Access, address, micromobility, parking zone and hub points get none. Wheel, walk and
 * personal vehicle segments share onStepClick.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

/**
 * The modifier is passed unchanged to whichever renderer is chosen.
 */
@Composable
fun RoadmapStep(
    uiModel: RoadmapStepUiModel,
    onStepClick: () -> Unit,
    onDockingStationServiceClick: () -> Unit,
    onTransitDetailsClick: (trainNumber: String) -> Unit,
    onDisruptionClick: () -> Unit,
    onSpecialFareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (uiModel) {
        is RoadmapStepUiModel.AccessPoint -> {
            RoadmapAccessPoint(uiModel, modifier)
        }

        is RoadmapStepUiModel.AddressPoint -> {
            RoadmapAddressPoint(uiModel, modifier)
        }

        is RoadmapStepUiModel.MicromobilityPoint -> {
            RoadmapMicromobilityPoint(uiModel, modifier)
        }

        is RoadmapStepUiModel.MicromobilityParkingZonePoint -> {
            RoadmapMicromobilityParkingZonePoint(uiModel, modifier)
        }

        is RoadmapStepUiModel.DockingStationPoint -> {
            // Docking stations get the service callback but not onStepClick.
            RoadmapDockingStationPoint(uiModel, onDockingStationServiceClick, modifier)
        }

        is RoadmapStepUiModel.HubPoint -> {
            RoadmapHubPoint(uiModel, modifier)
        }

        is RoadmapStepUiModel.WheelSegment -> {
            RoadmapWheelSegment(uiModel, onStepClick, modifier)
        }

        is RoadmapStepUiModel.WalkSegment -> {
            RoadmapWalkSegment(uiModel, onStepClick, modifier)
        }

        is RoadmapStepUiModel.PersonalVehicleSegment -> {
            RoadmapPersonalVehicleSegment(uiModel, onStepClick, modifier)
        }

        is RoadmapStepUiModel.PublicTransportSegment -> {
            // Only this branch takes the transit details, disruption and special fare handlers;
            // the train number for onTransitDetailsClick is supplied by the renderer.
            RoadmapPublicTransportSegment(
                uiModel,
                onTransitDetailsClick,
                onDisruptionClick,
                onSpecialFareClick,
                modifier
            )
        }
    }
}

/**
 * Renders once for each value from RoadmapStepUiModelProvider, with empty lambdas so taps do
 * nothing.
 */
@Preview(name = "Step", group = "Roadmap", showBackground = true)
@Composable
fun RoadmapStepsPreview(
    @PreviewParameter(RoadmapStepUiModelProvider::class)
    roadmapStep: RoadmapStepUiModel
) {
    RatpTheme {
        RoadmapStep(roadmapStep, {}, {}, {}, {}, {})
    }
}
