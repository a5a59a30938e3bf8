/*
 * Serializable facility service entry whose description and highlighted fields decode as null when
 * they are missing from the input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@[Serializable]
data class RemoteRailStationFacilityServiceV1 (
    val type: RemoteRailStationFacilityServiceTypeV1,
    val title: String,
    val description: String? = null,
    val highlighted: List<String>? = null
)
