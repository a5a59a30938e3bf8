/*
 * Serializable model that reduces a micromobility zone to one centroid coordinate, with its id and
 * zone type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityZonePointV1 (
    val id: String,
    val type: RemoteMicromobilityZoneTypeV1,
    val centroid: RemoteGeographicCoordinatesV1,
)
