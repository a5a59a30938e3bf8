/*
 * Holds a mutable list of geometries that serializes under the "GeometryCollection" name and can
 * be passed as an Android parcel; callers edit the list in place through the add, remove and
 * replace helpers.
 */
package com.calvevel.common.model.json.geojson

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@SerialName("GeometryCollection")
@Serializable
@JsonClassDiscriminator("type")
@Parcelize
data class GeometryCollection(
    val geometries: MutableList<Geometry> = mutableListOf(),
    override val type: String = "GeometryCollection"
) : CalvevelGeoJSONObject(), Parcelable {
    fun addGeometry(geometry: Geometry) = geometries.add(geometry)

    fun removeGeometry(geometry: Geometry) = geometries.remove(geometry)

    fun setGeometries(geometries: List<Geometry>?) {
        // Clearing first means a null argument leaves the collection empty, not unchanged.
        this.geometries.clear()
        if (geometries != null) {
            this.geometries.addAll(geometries)
        }
    }
}
