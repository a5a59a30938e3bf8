/*
 * Maps station facility domain models to list UI models with their drawable icons. Service
 * facilities become FacilityService rows with title, description and extra info. Shop facilities
 * become FacilityBusiness rows with title and count. Each when is an exhaustive expression, so a
 * new enum constant or facility subtype needs a branch here before the code compiles.
 */
package fr.galrotec.feature.schedules.station.viewmodel

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.geospatial.models.BusinessType
import fr.galrotec.domain.geospatial.models.FacilityType
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

/**
 * Visible for tests; picks the drawable for each service facility type.
 */
@VisibleForTesting
internal fun FacilityType.icon() = when (this) {
    FacilityType.AGENCY_RATP -> R.drawable.schedules_facility_ratp_agency
    FacilityType.CONTACT_NAVIGO -> R.drawable.schedules_facility_ratp_point_contact_navigo
    FacilityType.TOILET -> R.drawable.schedules_facility_ratp_toilet
    FacilityType.PHOTO_BOOTH -> R.drawable.schedules_facility_ratp_photo_booth
}

@VisibleForTesting
internal fun BusinessType.icon() = when (this) {
    BusinessType.FOOD -> R.drawable.schedules_facility_business_food
    BusinessType.MODE -> R.drawable.schedules_facility_business_mode
    BusinessType.CULTURE -> R.drawable.schedules_facility_business_culture
    BusinessType.BEAUTY -> R.drawable.schedules_facility_business_beauty
    BusinessType.MEDICAL -> R.drawable.schedules_facility_business_medical
    BusinessType.SERVICES -> R.drawable.schedules_facility_business_services
}

/**
 * The facility description becomes the row subtitle.
 */
internal fun StationFacility.toFacilityUiModel() = when (this) {
    is StationFacility.ServiceFacility -> SchedulesItemUiModel.Facility.FacilityService(
        iconResId = type.icon(),
        title = title,
        subTitle = description,
        additionalDescription = additionalInfo,
    )

    is StationFacility.ShopFacility -> SchedulesItemUiModel.Facility.FacilityBusiness(
        iconResId = businessType.icon(),
        title = title,
        count = count,
    )
}
