/*
 * Serializable shop entry holding a shopping type, a count and a title, all of them required when
 * decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@[Serializable]
data class RemoteRailStationFacilityShopV1 (
    val type: RemoteRailStationFacilityShoppingTypeV1,
    val count: Int,
    val title: String
)
