/*
 * Serializable next-stops request ID built from stop area, line and direction IDs; the one-value
 * idType enum marks this variant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteNextStopsRequestStructureIdsV1(
    val stopAreaId:String,
    val lineId:String,
    val directionId:String,
    val idType:RemoteIdType
) : RemoteNextStopsRequestIdV1 {

    @Serializable
    public enum class RemoteIdType {
        STRUCTURE
    }
}
