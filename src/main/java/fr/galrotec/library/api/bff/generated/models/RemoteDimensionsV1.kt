/*
 * Serializable width and height as doubles; decoding fails if either field is missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDimensionsV1(
    val width: Double,
    val height: Double,
)
