/*
 * Turns a route's path and provider string into native LatLng points and transport modes.
 */
package com.calvevel.mappygps.utils.extensions

import com.mapbox.mapboxsdk.geometry.LatLng
import com.calvevel.map.LatLngUtils
import com.calvevel.mappygps.model.TransportMode
import com.calvevel.webservices.resource.utils.json.route.GPSRouteData

internal val GPSRouteData.coordinates: List<LatLng>
    get() = queryPath
        ?.wayPointsLatLng
        ?.map { LatLngUtils.toNativeLatLng(it) }
        ?: emptyList()

internal val GPSRouteData.transportModes: List<TransportMode>
    get() = provider
        .split(";")
        .map { TransportMode.from(it) }
        .ifEmpty { listOf(TransportMode.car()) }
