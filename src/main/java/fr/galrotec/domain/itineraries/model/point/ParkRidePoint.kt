/*
 * Segment point holding an optional name and coordinates, each defaulting to null.
 */
package fr.galrotec.domain.itineraries.model.point

data class ParkRidePoint(
    override val name: String? = null,
    override val latitude: Double? = null,
    override val longitude: Double? = null
) : IsSegmentPoint {
    /**
     * Geo coordinates return latitude and longitude unchanged.
     */
    override val geoLatitude: Double?
        get() = latitude

    override val geoLongitude: Double?
        get() = longitude
}
