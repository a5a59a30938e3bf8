/*
 * Models a card's UI state as a closed set of variants, one per kind of place or vehicle, so a
 * `when` over CardUiState must handle each one. Each variant except Micromobility carries a
 * RouteSearchPoint.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

sealed interface CardUiState {

    data class BusStation(
        val nameLabels: Labels,
        val enableLines: CharSequence,
        val transits: List<SchedulesItemUiModel>?,
        val searchPoint: RouteSearchPoint,
    ) : CardUiState

    /**
     * Differs from BusStation only by the facilities list; both lists are nullable, so null and
     * empty can mean different states.
     */
    data class RailStation(
        val nameLabels: Labels,
        val enableLines: CharSequence,
        val transits: List<SchedulesItemUiModel>?,
        val facilities: List<SchedulesItemUiModel.Facility>?,
        val searchPoint: RouteSearchPoint,
    ) : CardUiState

    data class Address(
        val title: String,
        val subTitle: String,
        val nearbyTransports: CharSequence,
        val searchPoint: RouteSearchPoint,
    ) : CardUiState

    data class DockingStation(
        val stationName: String,
        val serviceUrl: String?,
        val details: DockingStationDetailsUiState,
        val searchPoint: RouteSearchPoint,
    ) : CardUiState

    /**
     * Title and icon hold resource IDs that the caller resolves; the title may be null but the
     * icon may not, and no range is enforced on batteryLevel.
     */
    data class Micromobility(
        val providerName: String,
        @StringRes val title: Int?,
        @DrawableRes val vehicleIconRes: Int,
        val batteryLevel: Int,
        val hideVehicleCode: String,
    ) : CardUiState
}
