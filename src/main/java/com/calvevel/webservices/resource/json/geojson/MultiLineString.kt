/*
 * Models a GeoJSON MultiLineString as serializable, parcelable geometry whose coordinate arrays
 * are wrapped once, at construction, into an editable list of LineString objects.
 */
package com.calvevel.webservices.resource.json.geojson

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@Parcelize
@SerialName("MultiLineString")
@JsonClassDiscriminator("type")
data class MultiLineString(
    val coordinates: List<List<List<Double>>>? = null,
    override val type: String = TYPE,
) : Geometry() {
    // Derived from coordinates by default; serialized but not written to the parcel.
    @IgnoredOnParcel
    val lineStrings: MutableList<LineString> = coordinates?.map { LineString(it) }?.toMutableList() ?: mutableListOf()

    /**
     * Changes made through these methods never rewrite coordinates, so the two can differ after
     * any add, remove or set.
     */
    fun addLineString(lineString: LineString): Boolean = lineStrings.add(lineString)

    fun removeLineString(lineString: LineString): Boolean = lineStrings.remove(lineString)

    fun setLineStrings(newLineStrings: List<LineString>?) {
        // Clearing first makes this a full replacement, and a null argument leaves the list empty
        // rather than unchanged.
        lineStrings.clear()
        if (newLineStrings != null) {
            lineStrings.addAll(newLineStrings)
        }
    }

    companion object {
        const val TYPE = "MultiLineString"
    }
}
