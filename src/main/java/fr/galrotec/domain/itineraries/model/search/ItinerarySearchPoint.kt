/*
 * Holds one endpoint of an itinerary search as an id, a free-form type string and coordinates.
 */
package fr.galrotec.domain.itineraries.model.search

import fr.galrotec.library.core.geo.LatLng

data class ItinerarySearchPoint(
    val id: String,
    val type: String,
    val coordinates: LatLng,
)
