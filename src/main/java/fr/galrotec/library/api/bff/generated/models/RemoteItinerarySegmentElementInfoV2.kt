/*
 * Serializable segment element info with an integer order and an optional alighting equipment that
 * defaults to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentElementInfoV2(
    val order: Int,
    val alightingEquipment: RemoteItinerarySegmentAlightingEquipmentV1? = null,
)
