/*
 * Serializable stream metadata holding sections, a uuid and a tracking id; editorial configuration
 * and tags may be omitted when decoding and then stay null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Warning-level deprecation: code using this type still builds but gets flagged.
 */
@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteItineraryStreamMetadataV3 (

    val sections: List<RemoteItineraryStreamMetadataSectionV2>,
    val uuid: String,
    val trackingId: String,
    val editorialConfiguration: RemoteItineraryStreamEditorialConfigurationV1? = null,
    val tags: List<RemoteItineraryStreamTagV2>? = null
)
