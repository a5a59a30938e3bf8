/*
 * Collects a line's alpha, color, width and points, then copies them into one MapLibre
 * PolylineOptions for subclasses, converting each common LatLng to MapLibre's LatLng.
 */
package com.calvevel.map.base.domain.model.map

import com.calvevel.common.model.LatLng
import org.maplibre.android.annotations.PolylineOptions

open class PolylineOptionsWrapper {
    var alpha: Float
    var color: Int
    var width: Float

    private val points = ArrayList<LatLng>()
    private val polylineOptions = PolylineOptions()

    /**
     * Defaults come from a fresh PolylineOptions, so any field left unchanged keeps the library's
     * value.
     */
    init {
        alpha = polylineOptions.alpha
        color = polylineOptions.color
        width = polylineOptions.width
    }

    fun addAll(points: List<LatLng>) {
        this.points.addAll(points)
    }

    protected fun toPolylineOptions(): PolylineOptions {
        with(polylineOptions) {
            alpha(this@PolylineOptionsWrapper.alpha)
            color(this@PolylineOptionsWrapper.color)
            width(this@PolylineOptionsWrapper.width)
            // Only latitude and longitude are carried over.
            addAll(this@PolylineOptionsWrapper.points.map { l -> org.maplibre.android.geometry.LatLng(l.latitude, l.longitude) })
        }
        return polylineOptions
    }
}
