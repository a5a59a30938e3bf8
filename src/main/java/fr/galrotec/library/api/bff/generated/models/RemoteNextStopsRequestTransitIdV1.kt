/*
 * Serializable next-stops request ID holding one transitId; its one-value idType enum tags this as
 * the transit variant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteNextStopsRequestTransitIdV1(
    val transitId:String,
    val idType:RemoteIdType
) : RemoteNextStopsRequestIdV1 {

    @Serializable
    public enum class RemoteIdType {
        TRANSIT
    }
}
