/*
 * Serializable segment element info with a required order; the alighting equipment defaults to
 * null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentElementInfoV1(
    val order: Int,
    val alightingEquipment: RemoteItinerarySegmentAlightingEquipmentV1? = null,
)
