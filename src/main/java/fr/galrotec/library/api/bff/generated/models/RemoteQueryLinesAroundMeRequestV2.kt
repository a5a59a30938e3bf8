/*
 * Serializable request carrying only coordinates; unlike V1, it has no withUntrustedProviders
 * flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteQueryLinesAroundMeRequestV2(
    val coordinates: RemoteGeographicCoordinatesV1,

)
