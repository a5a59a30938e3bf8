/*
 * Maps domain docking station details to the screen's ui state, attaching an accessibility string
 * to each count.
 */
package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.domain.aroundme.model.DockingStationDetails
import fr.galrotec.feature.aroundme.R

/**
 * Each count becomes a UiLabels whose description switches to a no-availability string only when
 * the count equals zero; for example 0 electric bikes gives the no-available-bicycle text, while 3
 * gives the electric bicycle text. Both bike kinds share one zero string.
 */
internal fun DockingStationDetails.toDetailsUiState(): DockingStationDetailsUiState.DockingStation =
    DockingStationDetailsUiState.DockingStation(
        availableElectricalBikesLabels = DockingStationDetailsUiState.DockingStation.UiLabels(
            value = electricalBikesCount,
            contentDescription = if (electricalBikesCount == 0) R.string.route_result_roadmap_accessibility_no_available_bicycle else R.string.route_result_roadmap_accessibility_electric_bicycle
        ),
        availableMechanicalBikesLabels = DockingStationDetailsUiState.DockingStation.UiLabels(
            value = mechanicalBikesCount,
            contentDescription = if (mechanicalBikesCount == 0) R.string.route_result_roadmap_accessibility_no_available_bicycle else R.string.route_result_roadmap_accessibility_available_bicycle
        ),
        availableStandsLabels = DockingStationDetailsUiState.DockingStation.UiLabels(
            value = availableStandsCount,
            contentDescription = if (availableStandsCount == 0) R.string.route_result_roadmap_accessibility_no_available_parking else R.string.route_result_roadmap_accessibility_available_parking
        )
    )
