/*
 * Converts between Android Location, Mapbox Point and LatLng, and reads a location's speed in
 * km/h.
 */
package com.calvevel.mappygps.utils.extensions

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlin.math.roundToInt

internal const val NO_SPEED = -1

internal fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)

internal fun LatLng.toPoint(): Point = Point.fromLngLat(longitude, latitude)

/**
 * A null location or NaN speed gives NO_SPEED; otherwise the speed in m/s is multiplied by 3.6 and
 * rounded, so 10 m/s gives 36.
 */
internal fun Location?.getSpeedInKmH(): Int =
    if (this == null || speed.isNaN()) {
        NO_SPEED
    } else {
        (speed * 3.6).roundToInt()
    }

internal fun Location?.hasSpeedInKmH(): Boolean = this?.hasSpeed() ?: false

internal fun Point.toLatLng(): LatLng =
    if (hasAltitude()) {
        LatLng(latitude(), longitude(), altitude())
    } else {
        LatLng(latitude(), longitude())
    }

internal fun Point.toLocation(): Location =
    Location("").apply {
        latitude = latitude()
        longitude = longitude()
    }
