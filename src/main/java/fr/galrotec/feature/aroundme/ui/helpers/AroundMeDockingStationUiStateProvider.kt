/*
 * Supplies the docking station card's preview states in a fixed order. The private success helper
 * builds both Success entries, and Loading and Error follow them. Because the sequence is a
 * property initializer, it is built once for each provider instance.
 */
package fr.galrotec.feature.aroundme.ui.helpers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.theme.VelibColor
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.AroundMeDockingStationUiState
import fr.galrotec.feature.aroundme.ui.model.DockingStationData
import fr.galrotec.library.core.domain.models.Labels

/**
 * Docking station states: an empty station, a station with bikes and parking, then Loading and
 * Error (the Kotlin form of AroundMeDockingStationUiStateProvider.java: javac cannot call
 * constructors that take a Compose Color).
 */
class AroundMeDockingStationUiStateProvider : PreviewParameterProvider<AroundMeDockingStationUiState> {

    /**
     * Builds a Success state whose id, labels, provider links and saved search point are always
     * the same, so two previews differ only in their rows. The rows always come in the order
     * mechanical, electric, parking, and each has its own title, icon and VelibColor. Each count
     * is a string that is shown as it is. Each description is a string resource id that belongs to
     * the count beside it.
     */
    private fun success(mechanical: String, electric: String, stands: String, mechanicalDescription: Int,
                        electricDescription: Int, standsDescription: Int) =
        AroundMeDockingStationUiState.Success(
            dockingStationId = "id",
            labels = Labels("name", "accessibilityName"),
            providerIconUrl = "https://images.example/assets/ic_bike_long.svg",
            providerUrl = "https://www.velib-metropole.fr/",
            dockingStationData = listOf(
                DockingStationData(R.string.aroundme_details_velib_available_mechanical, mechanical, mechanicalDescription,
                    R.drawable.design_ic_bicycle, VelibColor.mechanical),
                DockingStationData(R.string.aroundme_details_velib_available_electric, electric, electricDescription,
                    R.drawable.design_ic_bicycle_electric, VelibColor.electrical),
                DockingStationData(R.string.aroundme_details_velib_parking, stands, standsDescription,
                    R.drawable.ic_parking, VelibColor.parking),
            ),
            searchPoint = RouteSearchPoint.Saved(
                name = "name",
                historyPointType = HistoryPoint.Type.BICYCLE_STATION,
                coordinateLatitude = 48.6949,
                coordinateLongitude = 2.3557,
            ),
        )

    /**
     * The first entry is an empty station: every count is "0", both bike rows get the no-bicycle
     * description and parking gets the no-parking one. The second has 4 mechanical bikes, 7
     * electric bikes and 18 stands. It reuses the electric bicycle description for both bike rows
     * and uses the available-parking one for stands.
     */
    override val values: Sequence<AroundMeDockingStationUiState> = sequenceOf(
        success("0", "0", "0", R.string.route_result_roadmap_accessibility_no_available_bicycle,
            R.string.route_result_roadmap_accessibility_no_available_bicycle, R.string.route_result_roadmap_accessibility_no_available_parking),
        success("4", "7", "18", R.string.route_result_roadmap_accessibility_electric_bicycle,
            R.string.route_result_roadmap_accessibility_electric_bicycle, R.string.route_result_roadmap_accessibility_available_parking),
        AroundMeDockingStationUiState.Loading,
        AroundMeDockingStationUiState.Error,
    )
}
