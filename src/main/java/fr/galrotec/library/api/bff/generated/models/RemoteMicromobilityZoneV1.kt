/*
 * Serializable zone shape: one outline coordinate list plus a list of further coordinate lists
 * named holes, which may be empty, sharing the point model's id and type fields.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityZoneV1 (
    val id: String,
    val type: RemoteMicromobilityZoneTypeV1,
    val outline: List<RemoteGeographicCoordinatesV1>,
    val holes: List<List<RemoteGeographicCoordinatesV1>>,
)
