/*
 * Turns station facilities into transit list items and picks a drawable for each service type or
 * shop category. toFacilityUiModel sends services, which keep a description and extra info, and
 * shops, which keep a count, down separate paths, each with its own icon lookup.
 */
package fr.galrotec.feature.transit.converters

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.geospatial.models.BusinessType
import fr.galrotec.domain.geospatial.models.FacilityType
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.TransitItemUiModel

@VisibleForTesting
fun FacilityType.icon(): Int = when (this) {
    FacilityType.AGENCY_RATP -> R.drawable.facility_service_agency
    FacilityType.CONTACT_NAVIGO -> R.drawable.facility_service_point_contact_navigo
    FacilityType.TOILET -> R.drawable.facility_service_toilet
    FacilityType.PHOTO_BOOTH -> R.drawable.facility_service_photo_booth
}

fun StationFacility.toFacilityUiModel(): TransitItemUiModel.Facility {
    // Binding the receiver to facility lets the smart casts reach each subtype's own fields.
    return when (val facility = this) {
        is StationFacility.ServiceFacility -> TransitItemUiModel.Facility.FacilityService(facility.type.icon(), facility.title, facility.description, facility.additionalInfo)
        is StationFacility.ShopFacility -> TransitItemUiModel.Facility.FacilityBusiness(facility.businessType.icon(), facility.title, facility.count)
    }
}

@VisibleForTesting
fun BusinessType.icon(): Int = when (this) {
    BusinessType.FOOD -> R.drawable.facility_business_food
    BusinessType.MODE -> R.drawable.facility_business_fashion
    BusinessType.CULTURE -> R.drawable.facility_business_culture
    BusinessType.BEAUTY -> R.drawable.facility_business_beauty
    BusinessType.MEDICAL -> R.drawable.facility_business_medical
    BusinessType.SERVICES -> R.drawable.facility_business_services
}
