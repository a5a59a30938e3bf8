/*
 * Serializable detail pairing an offboarding flag with nullable alighting equipment; neither field
 * has a default.
 */
package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.Serializable

@Serializable
data class EndPlatformMappingDetail(
    val isBestForOffboarding: Boolean,
    val alightingEquipment: AlightingEquipment?
)
