package com.calvevel.webservices.resource.json.geojson

import com.calvevel.common.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A GeoJSON Point geometry.
 */
@SerialName("Point")
@Serializable
@Parcelize
data class Point(
    val coordinates: List<Double>? = null,
    override val type: String = "Point",
) : Geometry() {
    /**
     * The position, built from the coordinates, which are given in longitude, latitude order.
     */
    @Contextual
    val latLng: LatLng? =
        coordinates?.takeIf { it.size >= latLngIndex }?.let {
            // GeoJSON lists longitude first, so index 1 is latitude; any values past the second
            // are ignored.
            LatLng(it[1], it[0])
        }

    companion object {
        /**
         * Minimum coordinate count; shorter lists leave latLng null.
         */
        private const val latLngIndex: Int = 2
    }
}
