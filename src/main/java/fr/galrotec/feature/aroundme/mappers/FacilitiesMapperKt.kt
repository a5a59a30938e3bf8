/*
 * Turns station facilities into a UI model split into services and shops. Each entry carries a
 * drawable chosen from its type, plus its texts or shop count. The two private icon mappers cover
 * every enum value, so a new value will not compile until it gets an icon.
 */
package fr.galrotec.feature.aroundme.mappers

import fr.galrotec.domain.geospatial.models.BusinessType
import fr.galrotec.domain.geospatial.models.FacilityType
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.feature.aroundme.model.FacilitiesUiModel
import fr.galrotec.feature.aroundme.model.FacilityBusiness
import fr.galrotec.feature.aroundme.model.FacilityService
import fr.galrotec.feature.transit.R

private fun BusinessType.toUi(): Int =
    when (this) {
        BusinessType.MODE -> R.drawable.facility_business_fashion
        BusinessType.BEAUTY -> R.drawable.facility_business_beauty
        BusinessType.MEDICAL -> R.drawable.facility_business_medical
        BusinessType.CULTURE -> R.drawable.facility_business_culture
        BusinessType.FOOD -> R.drawable.facility_business_food
        BusinessType.SERVICES -> R.drawable.facility_business_services
    }

private fun FacilityType.toUi(): Int =
    when (this) {
        FacilityType.AGENCY_RATP -> R.drawable.facility_service_agency
        FacilityType.CONTACT_NAVIGO -> R.drawable.facility_service_point_contact_navigo
        FacilityType.TOILET -> R.drawable.facility_service_toilet
        FacilityType.PHOTO_BOOTH -> R.drawable.facility_service_photo_booth
    }

/**
 * The facility type becomes a drawable resource ID; title, description and additional info pass
 * through unchanged.
 */
internal fun StationFacility.ServiceFacility.toUiModel(): FacilityService =
    FacilityService(
        icon = type.toUi(),
        title = title,
        description = description,
        additionalInfo = additionalInfo,
    )

internal fun StationFacility.ShopFacility.toUiModel(): FacilityBusiness =
    FacilityBusiness(
        icon = businessType.toUi(),
        title = title,
        count = count,
    )

internal fun List<StationFacility>.toUiModel(): FacilitiesUiModel {
    // Order is kept inside each group, so [toilet, shop, agency] yields services [toilet, agency]
    // and businesses [shop]; every item that is not a service is cast to ShopFacility.
    val (services, businesses) = partition { it is StationFacility.ServiceFacility }

    return FacilitiesUiModel(
        services = services.map { (it as StationFacility.ServiceFacility).toUiModel() },
        businesses = businesses.map { (it as StationFacility.ShopFacility).toUiModel() },
    )
}
