/*
 * Serializable stop area amenity, identified only by its required type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStopAreaAmenityV1(
    val type: RemoteStopAreaAmenityTypeV1,
)
