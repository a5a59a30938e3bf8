/*
 * Serializable polyline model: value is required, while color decodes to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryPolylineV1(
    val value: String,
    val color: String? = null
)
