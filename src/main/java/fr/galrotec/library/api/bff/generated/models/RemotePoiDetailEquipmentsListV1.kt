/*
 * Serializable RemotePoiDetailSectionV1 section that carries the equipment entries read from the
 * "equipments" JSON key.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiDetailEquipmentsListV1(
    @SerialName("type") val type: RemoteType,
    @SerialName("equipments") val equipments: List<RemotePoiDetailEquipmentV1>,
) : RemotePoiDetailSectionV1 {
    /**
     * With one constant, the "type" field can only decode as EQUIPMENTS.
     */
    @Serializable
    enum class RemoteType { EQUIPMENTS }
}
