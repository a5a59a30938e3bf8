/*
 * Serializable record for one transit entry of an itinerary stream; every id is required, while
 * directionNameLabels may be left out and then defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamTransitV1(
    val id: String,
    val lineId: String,
    val stopAreaId: String,
    val directionId: String,
    val directionNameLabels: RemoteLabelsV1? = null,
)
