package fr.galrotec.feature.schedules.station.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Define station to show schedules in stations details.
 *
 */
sealed interface SchedulesStationExtras : Parcelable {
    /**
     * Parcelize generates the Parcelable code each subtype needs to be passed as an extra.
     */
    @Parcelize
    data class BusStation(val stopPointId: String) : SchedulesStationExtras
    @Parcelize
    data class RailStation(val stopAreaId: String) : SchedulesStationExtras
}
