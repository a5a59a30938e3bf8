/*
 * Holds one transport point of interest: its id, name, coordinates, serving line ids, and optional
 * distance and address.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, name, coordinates or lineIds is absent; distanceFromTarget and address
 * become null when missing.
 */
@Serializable
public data class RemoteTransportPoiV7(
    public val id: String,
    public val name: RemoteLabelsV1,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val lineIds: kotlin.collections.List<String>,
    public val distanceFromTarget: Float? = null,
    public val address: RemotePoiAddressV2? = null,
)
