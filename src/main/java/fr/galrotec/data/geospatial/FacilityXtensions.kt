/*
 * Flattens a station's remote facilities into one list of domain StationFacility values. Services
 * come first and shops follow, each in its remote order. Each remote service or shop type goes
 * through a when expression with no else branch. A new remote enum value therefore makes these
 * mappings fail to compile until a branch is added.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.BusinessType
import fr.galrotec.domain.geospatial.models.FacilityType
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilitiesV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityServiceTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityServiceV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityShopV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityShoppingTypeV1

fun RemoteRailStationFacilitiesV1.toDomainFacilities(): List<StationFacility> {
    // A null services or shops list adds nothing instead of failing. For example, two services and
    // null shops give a two-item list.
    val serviceFacilities = services?.map { it.toServiceFacility() }.orEmpty()
    val shopFacilities = shops?.map { it.toShopFacility() }.orEmpty()
    return serviceFacilities + shopFacilities
}

private fun RemoteRailStationFacilityServiceV1.toServiceFacility() =
    StationFacility.ServiceFacility(
        type = when (type) {
            // The remote and domain names reverse word order here, for example RATP_AGENCY becomes
            // AGENCY_RATP.
            RemoteRailStationFacilityServiceTypeV1.RATP_AGENCY -> FacilityType.AGENCY_RATP
            RemoteRailStationFacilityServiceTypeV1.NAVIGO_CONTACT -> FacilityType.CONTACT_NAVIGO
            RemoteRailStationFacilityServiceTypeV1.TOILET -> FacilityType.TOILET
            RemoteRailStationFacilityServiceTypeV1.PHOTO_BOOTH -> FacilityType.PHOTO_BOOTH
        },
        title = title,
        description = description,
        additionalInfo = highlighted?.joinToString("\n"),
    )

private fun RemoteRailStationFacilityShopV1.toShopFacility() = StationFacility.ShopFacility(
    businessType = when (type) {
        // Shop types are renamed where the domain uses other words: GROCERY becomes FOOD and
        // FASHION becomes MODE. The others keep their names.
        RemoteRailStationFacilityShoppingTypeV1.GROCERY -> BusinessType.FOOD
        RemoteRailStationFacilityShoppingTypeV1.FASHION -> BusinessType.MODE
        RemoteRailStationFacilityShoppingTypeV1.CULTURE -> BusinessType.CULTURE
        RemoteRailStationFacilityShoppingTypeV1.BEAUTY -> BusinessType.BEAUTY
        RemoteRailStationFacilityShoppingTypeV1.MEDICAL -> BusinessType.MEDICAL
        RemoteRailStationFacilityShoppingTypeV1.SERVICES -> BusinessType.SERVICES
    },
    count = count,
    title = title,
)
