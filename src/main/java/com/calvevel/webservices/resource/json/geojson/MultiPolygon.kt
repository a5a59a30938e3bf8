/*
 * Models a GeoJSON MultiPolygon whose editable polygon list is derived once from the raw
 * coordinates at construction.
 */
package com.calvevel.webservices.resource.json.geojson

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("MultiPolygon")
data class MultiPolygon(
    val coordinates: List<List<List<List<Double>>>>? = null,
    override val type: String = "MultiPolygon"
) : Geometry() {

    /**
     * One Polygon per outer coordinates entry; null coordinates gives an empty list.
     */
    val polygons: MutableList<Polygon> = coordinates?.map { Polygon(it) }?.toMutableList() ?: mutableListOf()

    fun addPolygon(polygon: Polygon) : Boolean {
        return polygons.add(polygon)
    }

    fun removePolygon(polygon: Polygon) : Boolean {
        return polygons.remove(polygon)
    }

    /**
     * Clearing first makes null empty the list; coordinates keeps its constructed value.
     */
    fun setPolygons(newPolygons: List<Polygon>?) {
        polygons.clear()
        newPolygons?.let { polygons.addAll(it) }
    }

}
