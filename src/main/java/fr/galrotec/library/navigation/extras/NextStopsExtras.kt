/*
 * Packs a stop, line, direction and point of interest, as ids plus optional display names, into
 * one Parcelable that travels as a single extra under the companion's key.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a caller may set only the ids it knows and leave the names null.
 */
@Parcelize
@Deprecated(message = "To be removed and replaced with transitId once APIX disappears")
data class NextStopsExtras(
    val transitId : String = "",
    val stopAreaId : String = "",
    val stopAreaName : String? = null,
    val lineId : String = "",
    val lineCode : String?  = null,
    val lineIconUrl : String? = null,
    val directionId : String = "",
    val directionName : String? = null,
    val groupOfLinesName : String? = null,
    val poiId : String = ""
) : Parcelable {

    companion object {
        const val EXTRA_NEXT_STOPS = "extra_next_stops"
    }
}
