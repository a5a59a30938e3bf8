/*
 * Serializable reservation section of a point-of-interest detail, holding action links, a logo
 * with its dimensions and an optional logo link.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Because logoRedirectionLink has a default of null, decoding accepts input that leaves it out.
 */
@Serializable
data class RemotePoiDetailSectionReservationV1(
    val actions: List<RemoteUrlLabelV1>,
    val logo: String,
    val type: RemoteType,
    val logoDimensions: RemoteDimensionsV1,
    val logoRedirectionLink: String? = null
) : RemotePoiDetailSectionV1 {
    @Serializable
    enum class RemoteType {

        /**
         * RESERVATION is the only constant, so type can hold only this value.
         */
        RESERVATION,
    }
}
