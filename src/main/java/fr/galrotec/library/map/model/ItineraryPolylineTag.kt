/*
 * Tags a map polyline with the itinerary it draws.
 */
package fr.galrotec.library.map.model

import fr.galrotec.domain.itineraries.model.Itinerary

data class ItineraryPolylineTag(val itinerary: Itinerary) : PolylineTag
