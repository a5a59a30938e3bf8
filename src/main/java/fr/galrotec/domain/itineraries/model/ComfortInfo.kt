/*
 * Serializable holder of optional comfort data; every field defaults to null, so absent keys still
 * decode.
 */
package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.Serializable

@Serializable
data class ComfortInfo(
    val crowdednessLevel: CrowdednessLevel? = null,
    val numberInputs: Int? = null,
    val isDisplayable: Boolean? = null,
    val type: CrowdednessType? = null
)
