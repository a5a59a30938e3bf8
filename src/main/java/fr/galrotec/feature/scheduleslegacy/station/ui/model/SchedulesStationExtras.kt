package fr.galrotec.feature.scheduleslegacy.station.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Extra data determining the content of the schedules station screen.
 */
sealed interface SchedulesStationExtras : Parcelable {

    /** Station is a rail station. */
    @Parcelize
    data class RailStation(val stopAreaId: String) : SchedulesStationExtras

    /** Station is a bus stop. */
    @Parcelize
    data class BusStation(val stopPointId: String) : SchedulesStationExtras
}
