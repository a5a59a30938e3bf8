/*
 * Same shape as the V2 element info, but its optional alighting equipment uses the V2 equipment
 * model.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentElementInfoV3(
    val order: Int,
    val alightingEquipment: RemoteItinerarySegmentAlightingEquipmentV2? = null,
)
