/*
 * Trip route whose origin, destination and distance may each be null independently.
 */
package fr.galrotec.domain.booking.micromobility.order.models

data class MicromobilityItinerary(
    val origin: ItineraryPoint?,
    val destination: ItineraryPoint?,
    val distance: ItineraryDistance?,
)
