/*
 * Serializable record of a transit stop point with coordinates, served line ids and stop area;
 * distance and address may be absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field without a default is missing.
 */
@Serializable
data class RemoteTransportPoiV5(
    val id: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lineIds: List<String>,
    val stopAreaId: String,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV1? = null
)
