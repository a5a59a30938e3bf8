/*
 * Serializable itinerary stream section holding a required id and itinerary ids, with optional
 * description, picto and title that default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamMetadataSectionV4(
    val id: String,

    val itinerariesIds: List<String>,
    val description: String? = null,
    val picto: RemotePicto? = null,
    val title: RemoteLabelsV1? = null,
) {
    @Serializable
    enum class RemotePicto {
        /**
         * The only picto value this enum can decode.
         */
        RATP_BLUE,
    }
}
