/*
 * Pairs one sub-section id with a list of integer indexes; neither field has a default, so
 * decoding input without either key fails.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataSubSectionV1 (

    @SerialName(value = "id") val id: RemoteItineraryStreamMetadataSubSectionIdV1,

    @SerialName(value = "indexes") val indexes: List<Int>

)
