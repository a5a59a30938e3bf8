/*
 * Decodes a precision-6 encoded polyline string into the geojson Point model.
 */
package com.elrotor.domain.utils

import org.maplibre.geojson.model.Point

object PolylineUtils {
    private const val PRECISION = 6

    fun decode(geometry: String): List<Point> {
        return org.maplibre.geojson.utils.PolylineUtils.decode(geometry, PRECISION).map { Point(it.longitude(), it.latitude()) }
    }
}
