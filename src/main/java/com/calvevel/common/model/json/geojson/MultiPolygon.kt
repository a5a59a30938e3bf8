/*
 * Models a GeoJSON MultiPolygon whose nested coordinate lists become one Polygon each at
 * construction; the add, remove and set methods then edit that polygon list.
 */
package com.calvevel.common.model.json.geojson

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Edits to polygons are never written back to coordinates, so the two can differ after any edit.
 */
@Serializable
@Parcelize
@SerialName("MultiPolygon")
@JsonClassDiscriminator("type")
data class MultiPolygon(
    val coordinates: List<List<List<List<Double>>>>? = null, override val type: String = "MultiPolygon"
) : Geometry() {

    // Built from the raw coordinates, one Polygon per polygon ring set
    val polygons: MutableList<Polygon> = (coordinates?.map { Polygon(it) }?.toMutableList()
        ?: mutableListOf())

    fun addPolygon(polygon: Polygon) = polygons.add(polygon)
    fun removePolygon(polygon: Polygon) = polygons.remove(polygon)
    /**
     * Clears and refills the existing list rather than replacing it, so a null argument leaves it
     * empty.
     */
    fun setPolygons(polygons: List<Polygon>?) {
        this.polygons.clear()
        if (polygons != null) {
            this.polygons.addAll(polygons)
        }
    }
}
