/*
 * Holds two separate lists of string ids, one for lines and one for stations, that are excluded;
 * it can be serialized and parcelled.
 */
package fr.galrotec.domain.itineraries.model.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LineStationExcludedIds(
    val excludedLinesIds: List<String>,
    val excludedStationsIds: List<String>,
) : Parcelable
