/*
 * Holds a text label and a list of itinerary indexes; neither field has a default, so both keys
 * must be present when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataTransitAlternativesV1 (

    @SerialName(value = "label") val label: kotlin.String,

    @SerialName(value = "itinerariesIndexes") val itinerariesIndexes: List<Int>

)
