package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Data required to retrieve roadmap
 */
@Serializable
data class RemoteRoadmapRequestV1(
    val departureCoordinates: RemoteGeographicCoordinatesV1,
    val arrivalCoordinates: RemoteGeographicCoordinatesV1,
    val arrivalStopPointId: String? = null,
    val departureStopPointId: String? = null,
)
