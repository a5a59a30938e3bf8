/*
 * Describes the zone a schedules screen opens on, either a stop area or a stop place, as a
 * parcelable value.
 */
package fr.galrotec.feature.schedules.zone.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over it has to handle both zone kinds.
 */
sealed class SchedulesZoneExtras : Parcelable {
    @Parcelize
    data class StopAreaZone(val stopAreaId: String) : SchedulesZoneExtras()

    @Parcelize
    data class StopPlaceZone(val stopPlaceId: String) : SchedulesZoneExtras()
}
