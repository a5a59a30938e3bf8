/*
 * Serializable pair of icon identifier and name, both required when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiDetailEquipmentV1(
    val iconIdentifier: String,
    val name: String
)
