/*
 * Describes a transport point of interest with coordinates, type and line identifiers,
 * implementing RemotePoiV5.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The last three properties default to null, so input without them still deserializes.
 */
@Serializable
data class RemoteTransportPoiV4(
    val id: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteTransportPoiTypeV1,
    val acivId: String,
    val lineAcivIds: List<String>,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV1? = null,
    val apixIds: List<String>? = null,
    ): RemotePoiV5
