/*
 * Enumerates the route filters, each pairing a default on/off state with an optional transport
 * mode, and tells whether a given state departs from that default.
 */
package fr.galrotec.feature.route.options.filter.model

import fr.galrotec.domain.itineraries.model.TransportMode

/**
 * Filters for route computation.
 */
enum class RouteFilter(
    val defaultState: Boolean,
    val transportMode: TransportMode? = null,
) {
    ACCESSIBILITY(false),
    TRANSPORT_TRAIN(true, TransportMode.RAIL),
    TRANSPORT_METRO(true, TransportMode.METRO),
    TRANSPORT_BUS(true, TransportMode.BUS),
    TRANSPORT_TRAM(true, TransportMode.TRAM),
    TRANSPORT_BICYCLE(true, TransportMode.BICYCLE),
    TRANSPORT_KICKSCOOTER(true, TransportMode.KICK_SCOOTER),
    TRANSPORT_VTC(true, TransportMode.VEHICLE_FOR_HIRE),
    ;

    /**
     * True when the value differs from the default: ACCESSIBILITY (default false) given true
     * returns true.
     */
    fun isOverriddenBy(currentValue: Boolean): Boolean {
        return currentValue != defaultState
    }

}
