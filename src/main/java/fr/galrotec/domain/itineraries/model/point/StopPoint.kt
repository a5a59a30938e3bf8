/*
 * Plain stop segment point with only an optional name and coordinates, all null by default.
 */
package fr.galrotec.domain.itineraries.model.point

data class StopPoint(
    override val name: String? = null,
    override val latitude: Double? = null,
    override val longitude: Double? = null
) : IsSegmentPoint {
    /**
     * Returns latitude unchanged; null stays null.
     */
    override val geoLatitude: Double?
        get() = latitude

    override val geoLongitude: Double?
        get() = longitude
}
