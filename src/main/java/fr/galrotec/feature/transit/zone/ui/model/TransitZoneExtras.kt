/*
 * Parcelable extras choosing which stop a transit zone is shown for, by stop place id or by stop
 * area id.
 */
package fr.galrotec.feature.transit.zone.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class TransitZoneExtras : Parcelable {
    @Parcelize
    data class StopPlaceZone(val stopPlaceId: String) : TransitZoneExtras()

    @Parcelize
    data class StopAreaZone(val stopAreaId: String) : TransitZoneExtras()
}
