/*
 * Shopping categories that type each shop entry; kotlinx encodes and decodes them by constant
 * name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@[Serializable]
enum class RemoteRailStationFacilityShoppingTypeV1 {
    GROCERY,
    FASHION,
    CULTURE,
    BEAUTY,
    MEDICAL,
    SERVICES
}
