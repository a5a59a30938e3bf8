/*
 * Serializable stream segment element info with a required order; the alighting equipment defaults
 * to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSegmentElementInfoV1(
    val order: Int,
    val alightingEquipment: RemoteItineraryStreamSegmentAlightingEquipmentV1? = null,
)
