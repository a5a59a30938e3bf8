/*
 * Bicycle station segment point that adds nullable counts of available stands and of mechanical
 * and electric bicycles.
 */
package fr.galrotec.domain.itineraries.model.point

data class SelfServiceBicycleStationPoint(
    override val name: String? = null,
    override val latitude: Double? = null,
    override val longitude: Double? = null,
    val availableStands: Int? = null,
    val availableMechanicalBicycle: Int? = null,
    val availableElectricBicycle: Int? = null
) : IsSegmentPoint {
    /**
     * Geo coordinates pass latitude and longitude through unchanged.
     */
    override val geoLatitude: Double?
        get() = latitude

    override val geoLongitude: Double?
        get() = longitude
}
