/*
 * Transit stop as a segment point, carrying an optional id and an optional perturbation impact
 * alongside its name and coordinates.
 */
package fr.galrotec.domain.itineraries.model.point

import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation

data class PublicTransportationStopPoint(
    val id: String? = null,
    override val name: String? = null,
    override val latitude: Double? = null,
    override val longitude: Double? = null,
    val impactPerturbation: ImpactPerturbation? = null
) : IsSegmentPoint {
    /**
     * Geo values return the stored coordinates unchanged, including null.
     */
    override val geoLatitude: Double?
        get() = latitude

    override val geoLongitude: Double?
        get() = longitude
}
