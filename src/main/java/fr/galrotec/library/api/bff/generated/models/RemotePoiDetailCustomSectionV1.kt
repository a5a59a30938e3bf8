/*
 * Serializable section holding subsections read through their own serializer, a type tag, and a
 * footnote that defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiDetailCustomSectionV1(
    val subsections: List<@Serializable(with = RemotePoiDetailSubSectionV1Serializer::class) RemotePoiDetailSubSectionV1>,
    val type: RemoteType,
    val footnote: String? = null
) : RemotePoiDetailSectionV1 {
    @Serializable
    enum class RemoteType {
        /**
         * CUSTOM is the only accepted type value.
         */
        CUSTOM
    }
}
