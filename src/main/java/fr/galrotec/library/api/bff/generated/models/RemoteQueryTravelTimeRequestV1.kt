/*
 * Serializable request with origin, destination and a reduced-mobility flag; lacking defaults, all
 * three are required fields.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteQueryTravelTimeRequestV1(
    public val origin: RemoteGeographicCoordinatesV1,
    public val destination: RemoteGeographicCoordinatesV1,
    public val withReducedMobility: Boolean,
)
