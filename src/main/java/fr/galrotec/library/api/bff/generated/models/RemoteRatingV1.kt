/*
 * Serializable rating model holding a value and a max as doubles, both required when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteRatingV1(
    val value: Double,
    val max: Double,
)
