/*
 * Two closed facility kinds, so a `when` over a StationFacility can cover every case.
 */
package fr.galrotec.domain.geospatial.models

/**
 * Represents a facility in a rail station.
 */
sealed class StationFacility {
    data class ServiceFacility(
        val type: FacilityType,
        val title: String,
        val description: String?,
        val additionalInfo: String?
    ) : StationFacility()

    /**
     * Unlike ServiceFacility, holds a count and no nullable text fields.
     */
    data class ShopFacility(
        val businessType: BusinessType,
        val title: String,
        val count: Int
    ) : StationFacility()
}
