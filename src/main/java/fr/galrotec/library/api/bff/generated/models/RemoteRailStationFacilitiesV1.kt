package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Resource representing station facilities
 *
 * @param services Station facility services
 * @param shops Station facility shops
 */
@Serializable
public data class RemoteRailStationFacilitiesV1(
    val services: List<RemoteRailStationFacilityServiceV1>? = null,
    val shops: List<RemoteRailStationFacilityShopV1>? = null,
)
