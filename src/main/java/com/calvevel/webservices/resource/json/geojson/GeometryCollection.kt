/*
 * Holds a mutable list of geometries that serializes as a GeometryCollection and can be edited in
 * place by adding, removing or replacing its members.
 */
package com.calvevel.webservices.resource.json.geojson

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@SerialName("GeometryCollection")
data class GeometryCollection
constructor(
    @SerialName("geometries") val geometries: MutableList<Geometry> = ArrayList(), @SerialName("type") override val type: String = "GeometryCollection"
) : CalvevelGeoJSONObject() {
    fun addGeometry(geometry: Geometry): Boolean {
        return geometries.add(geometry)
    }

    fun removeGeometry(geometry: Geometry): Boolean {
        // Removes only the first element equal to the argument and returns false when none
        // matches.
        return geometries.remove(geometry)
    }

    fun setGeometries(geometries: List<Geometry>?) {
        // Clearing comes first, so a null argument leaves the collection empty rather than
        // unchanged.
        this.geometries.clear()
        if (geometries != null) {
            this.geometries.addAll(geometries)
        }
    }
}
