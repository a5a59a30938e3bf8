/*
 * Converts the remote ride itinerary into the domain itinerary, mapping origin, destination and
 * distance separately so that any absent remote part stays null in the result.
 */
package fr.galrotec.library.maas.data.micromobility.mappers

import fr.galrotec.domain.booking.micromobility.order.models.ItineraryDistance
import fr.galrotec.domain.booking.micromobility.order.models.ItineraryPoint
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityItinerary
import fr.galrotec.library.api.bff.generated.models.RemoteRideItineraryV1
import fr.galrotec.library.core.geo.LatLng

internal fun RemoteRideItineraryV1.toMicromobilityItinerary(): MicromobilityItinerary {
    // Each point copies latitude and longitude into a LatLng and keeps the address as given.
    val origin = origin?.let {
        ItineraryPoint(
            coordinates = LatLng(it.coordinates.latitude, it.coordinates.longitude),
            address = it.address
        )
    }

    val destination = destination?.let {
        ItineraryPoint(
            coordinates = LatLng(it.coordinates.latitude, it.coordinates.longitude),
            address = it.address
        )
    }

    // The distance value and unit pass through unchanged, and no unit conversion is done here.
    val distance = distance?.let {
        ItineraryDistance(
            value = it.value,
            unit = it.unit
        )
    }

    return MicromobilityItinerary(
        origin = origin,
        destination = destination,
        distance = distance
    )
}
