/*
 * Same transits query request as RemoteSchedulesTransitsQueryRequestV1, but with V2 business modes
 * and no untrusted-providers flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesTransitsQueryRequestV2(
    val coordinates: RemoteGeographicCoordinatesV1,
    val businessModes: List<RemoteBusinessModeV2>,
)
