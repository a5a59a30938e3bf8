/*
 * Holds one route step whose fields may all be null, and exposes its position as
 * HasGeoCoordinates.
 */
package fr.galrotec.domain.itineraries.model

import fr.galrotec.library.core.geo.HasGeoCoordinates

data class GraphicInstruction(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val id: Int? = null,
    val length: Double? = null,
    val duration: Double? = null,
    val action: String? = null,
    val nameLocation: String? = null,
    val instruction: String? = null,
) : HasGeoCoordinates {
    /**
     * Both coordinates pass through unchanged, so either may be null.
     */
    override val geoLatitude: Double? get() = latitude
    override val geoLongitude: Double? get() = longitude
}
