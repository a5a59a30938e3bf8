package fr.galrotec.domain.itineraries.model

import fr.galrotec.library.core.geo.LatLng

/**
 * Immutable parameters describing the origin and destination of a roadmap search.
 */
data class RoadmapRequest(
    val departureCoordinates: LatLng,
    val arrivalCoordinates: LatLng,
    val departureStationId: String? = null,
    val arrivalStationId: String? = null,
)
