/*
 * Serializable distance: a Double value paired with a free-form unit string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDistanceV1(
    val value: Double,
    val unit: String,
)
