/*
 * Serializable transits query request holding coordinates, a list of V1 business modes and an
 * optional untrusted-providers flag that defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesTransitsQueryRequestV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val businessModes: List<RemoteBusinessModeV1>,
    val withUntrustedProviders: Boolean? = null,
)
