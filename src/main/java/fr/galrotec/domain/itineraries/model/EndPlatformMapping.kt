/*
 * Serializable holder of optional front, middle and rear mapping details, each defaulting to null
 * when absent.
 */
package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.Serializable

@Serializable
data class EndPlatformMapping(
    val front: EndPlatformMappingDetail? = null,
    val middle: EndPlatformMappingDetail? = null,
    val rear: EndPlatformMappingDetail? = null
)
