/*
 * Derives routing settings from the waypoints of CalvevelGPSOptions, mostly through the list of
 * per-waypoint transport modes.
 */
package com.calvevel.mappygps.utils.extensions

import com.calvevel.mappygps.model.CalvevelGPSOptions
import com.calvevel.mappygps.model.TransportMode
import com.calvevel.mappygps.model.Waypoint

/**
 * True only when there is exactly one waypoint and its mode allows alternatives; two waypoints
 * give two modes and so false.
 */
internal val CalvevelGPSOptions.alternative: Boolean
    get() = transportModes.size == 1 && transportModes.first().alternatives

/**
 * last() throws NoSuchElementException when there are no waypoints.
 */
internal val CalvevelGPSOptions.arrival: Waypoint
    get() = waypoints.last()

/**
 * Two waypoints with providers a and b give "a;b".
 */
internal val CalvevelGPSOptions.providers: String
    get() = transportModes.joinToString(separator = ";") { it.provider }

internal val CalvevelGPSOptions.shouldRefresh: Boolean
    get() = alternative

internal val CalvevelGPSOptions.transportModes: List<TransportMode>
    get() = waypoints.map { it.transportMode }
