/*
 * Models a stop area, with its accesses and amenities, for kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all four keys present.
 */
@Serializable
data class RemoteStopAreaV1(
    val id: String,
    val displayName: String,
    val accesses: List<RemoteStopAreaAccessV1>,
    val amenities: List<RemoteStopAreaAmenityV1>
)
