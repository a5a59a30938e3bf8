/*
 * Serializable stop point that requires a name and coordinates; a missing id decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

@kotlinx.serialization.Serializable
public data class RemoteItinerarySegmentStopPointV1(
    val name: kotlin.String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val id: kotlin.String? = null,
)
