/*
 * Serializable POI detail section with a description, a type tag and a redirection link that input
 * may omit.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiDetailSectionPresentationV1(
    val description: String,
    val type: RemoteType,
    val redirectionLink: String? = null
) : RemotePoiDetailSectionV1 {

    @Serializable
    enum class RemoteType {
        /**
         * As the only constant, type can only hold PRESENTATION.
         */
        PRESENTATION
    }
}
