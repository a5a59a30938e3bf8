/*
 * Itinerary endpoint pairing coordinates with an address string.
 */
package fr.galrotec.domain.booking.micromobility.order.models

import fr.galrotec.library.core.geo.LatLng

data class ItineraryPoint(
    val coordinates: LatLng,
    val address: String,
)
