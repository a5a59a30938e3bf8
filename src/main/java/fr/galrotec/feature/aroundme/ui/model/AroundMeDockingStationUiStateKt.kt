/*
 * Converts docking station details into the Success state for the sheet, with three availability
 * tiles in a fixed order: mechanical bikes, electric bikes, then free stands. Each count is shown
 * as a string, and a count of exactly zero switches that tile's accessibility description to a
 * "none available" string. The route point is tagged as a bicycle station and passes the
 * coordinates through unconverted. The JvmName annotation fixes the name of the generated class
 * that holds the top-level function.
 */
@file:JvmName("AroundMeDockingStationUiStateKt")

package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.designcompose.theme.VelibColor
import fr.galrotec.domain.aroundme.model.DockingStationDetails
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.library.core.domain.models.Labels

fun DockingStationDetails.toUiModel() = AroundMeDockingStationUiState.Success(
    dockingStationId = this.id,
    labels = Labels(this.name, this.accessibilityName),
    providerIconUrl = this.providerIconUrl,
    providerUrl = this.providerUrl,
    dockingStationData = listOf(
        DockingStationData(
            title = R.string.aroundme_details_velib_available_mechanical,
            value = this.mechanicalBikesCount.toString(),
            contentDescription = if (this.mechanicalBikesCount == 0) {
                // Only a count of zero selects the "no bicycle" description; any other value
                // selects the "available" one.
                R.string.route_result_roadmap_accessibility_no_available_bicycle
            } else {
                R.string.route_result_roadmap_accessibility_available_bicycle
            },
            icon = R.drawable.design_ic_bicycle,
            color = VelibColor.mechanical,
        ),
        DockingStationData(
            title = R.string.aroundme_details_velib_available_electric,
            value = this.electricalBikesCount.toString(),
            contentDescription = if (this.electricalBikesCount == 0) {
                R.string.route_result_roadmap_accessibility_no_available_bicycle
            } else {
                // Zero electric bikes reuses the same "no bicycle" string as the mechanical tile,
                // while a non-zero count uses an electric-specific description.
                R.string.route_result_roadmap_accessibility_electric_bicycle
            },
            icon = R.drawable.design_ic_bicycle_electric,
            color = VelibColor.electrical,
        ),
        DockingStationData(
            title = R.string.aroundme_details_velib_parking,
            value = this.availableStandsCount.toString(),
            contentDescription = if (this.availableStandsCount == 0) {
                R.string.route_result_roadmap_accessibility_no_available_parking
            } else {
                R.string.route_result_roadmap_accessibility_available_parking
            },
            icon = R.drawable.ic_parking,
            color = VelibColor.parking,
        ),
    ),
    searchPoint = RouteSearchPoint.Saved(
        name = this.name,
        historyPointType = HistoryPoint.Type.BICYCLE_STATION,
        coordinateLatitude = this.coordinates.latitude,
        coordinateLongitude = this.coordinates.longitude,
    ),
)
