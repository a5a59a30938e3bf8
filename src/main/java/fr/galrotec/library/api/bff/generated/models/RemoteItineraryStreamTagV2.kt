/*
 * Serializable pairing of a tag id with an itinerary id.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable

data class RemoteItineraryStreamTagV2(

    val id: String,
    val itineraryId: String,

)
