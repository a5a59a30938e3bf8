package com.calvevel.common.model.json.geojson

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This type represents several polylines, as specified in GeoJSON.
 */
@Parcelize
@Serializable
@SerialName("MultiLineString")
data class MultiLineString(
    val coordinates: List<List<List<Double>>>? = null,
    override val type: String = "MultiLineString"
) : Geometry() {

    // Built from the coordinates; serialized, but not written to a Parcel
    val lineStrings: MutableList<LineString> =
        coordinates?.map { LineString(it) }?.toMutableList() ?: mutableListOf()

    /**
     * Replaces the whole list, and a null argument leaves it empty. Changes to lineStrings never
     * update coordinates.
     */
    fun setLineStrings(could: List<LineString>?) {
        this.lineStrings.clear()
        could?.let { this.lineStrings.addAll(it) }
    }

    fun addLineString(lineString: LineString) = lineStrings.add(lineString)

    /**
     * Removes only the first equal entry and returns false when none matches.
     */
    fun removeLineString(lineString: LineString) = lineStrings.remove(lineString)
}
