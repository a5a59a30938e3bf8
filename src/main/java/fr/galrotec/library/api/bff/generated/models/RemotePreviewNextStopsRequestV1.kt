/*
 * Kotlinx-serializable data class holding three required string identifiers: stop area, line and
 * direction.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Default deprecation level only warns at use sites.
 */
@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemotePreviewNextStopsRequestV1(
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
)
