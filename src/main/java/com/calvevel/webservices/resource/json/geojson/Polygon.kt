/*
 * Models a serializable, parcelable GeoJSON Polygon. The first read of rings turns its raw
 * coordinates into editable Ring objects, and later edits change only that ring list, never
 * coordinates.
 */
package com.calvevel.webservices.resource.json.geojson

import com.calvevel.webservices.resource.utils.mapArray

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import org.json.JSONArray

@Serializable
@SerialName("Polygon")
@Parcelize
data class Polygon(
        val coordinates: List<List<List<Double>>>? = null,
        override val type: String = "Polygon"
) : Geometry() {
    /**
     * Each outer element of coordinates becomes one Ring, and null coordinates give an empty list.
     */
    val rings: MutableList<Ring> by lazy {
        mutableListOf<Ring>().apply {
            coordinates?.forEach { add(Ring(it)) }
        }
    }

    /**
     * Replaces the contents in place, and null leaves the list empty.
     */
    fun setRings(newRings: List<Ring>?) {
        this.rings.clear()
        if (newRings != null) {
            this.rings.addAll(newRings)
        }
    }

    fun addRing(ring: Ring): Boolean = rings.add(ring)
    fun removeRing(ring: Ring): Boolean = rings.remove(ring)

    /**
     * Each array element must itself be a JSONArray.
     */
    fun setRings(rings: JSONArray?) = setRings(rings?.mapArray { it: JSONArray -> Ring(it) })
}
