/*
 * Models a serializable, parcelable GeoJSON LineString whose coordinates are converted once, at
 * construction, into a LatLngList that the getters below read from.
 */
package com.calvevel.webservices.resource.json.geojson

import com.calvevel.common.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("LineString")
@JsonClassDiscriminator("type")
@Parcelize
data class LineString(
    val coordinates: List<List<Double>>? = null,
    override val type: String = "LineString"
) : Geometry() {
    // GeoJSON positions are [longitude, latitude]
    val latLngList: LatLngList = LatLngList(coordinates?.map {
        // Null coordinates give an empty list, and each position needs at least two values or
        // indexing throws.
        LatLng(it[1], it[0])
    }?.toMutableList() ?: mutableListOf())

    /**
     * Read through latLngList on each access, so it reflects that same converted list.
     */
    val latLngs
        get() = latLngList.latLngs

    fun isLinearRing(): Boolean = latLngList.isLinearRing()
}
