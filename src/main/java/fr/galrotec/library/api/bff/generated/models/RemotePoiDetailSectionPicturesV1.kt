/*
 * Serializable RemotePoiDetailSectionV1 section holding the picture strings read from the
 * "pictures" JSON key.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiDetailSectionPicturesV1(
    @SerialName("pictures") val pictures: List<String>,
    @SerialName("type") val type: RemoteType,
) : RemotePoiDetailSectionV1 {
    /**
     * With one constant, the "type" field can only decode as PICTURES.
     */
    @Serializable
    enum class RemoteType { PICTURES }
}
