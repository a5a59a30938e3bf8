/*
 * Stores the latest device location and derives a bearing from an earlier location to it. The
 * result is null until setCurrentLocation has been called.
 */
package com.calvevel.mappygps.controller.gps

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

internal class CoordinatesHolder {
    /**
     * Current device location
     */
    var currentLocation: Location? = null
        private set

    /**
     * Estimated angle based on last two points received
     */
    fun getGPSBearingLocation(previousLocation: Location): Int? {
        val previousPoint = Point.fromLngLat(previousLocation.longitude, previousLocation.latitude)
        val currentPoint = currentLocation?.let { cLoc -> Point.fromLngLat(cLoc.longitude, cLoc.latitude) }
        // Turf returns degrees from -180 to 180; toInt truncates toward zero, so 45.9 becomes 45
        // and -10.7 becomes -10.
        return currentPoint?.let { cLoc -> TurfMeasurement.bearing(previousPoint, cLoc).toInt() }
    }

    fun setCurrentLocation(location: Location) {
        currentLocation = location
    }
}
