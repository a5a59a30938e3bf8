/*
 * Serializable request that names the order to end; the end location is optional and defaults to
 * null when omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityOrderEndingRequestV1(
    val orderReference: String,
    val endLocation: RemoteGeographicCoordinatesV1? = null,
)
