/*
 * Models a GeoJSON LineString geometry that kotlinx.serialization and Parcelable can handle,
 * turning its longitude-latitude positions into LatLng points when constructed.
 */
package com.calvevel.common.model.json.geojson

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@JsonClassDiscriminator("type")
@Serializable
@SerialName("LineString")
@Parcelize
data class LineString(
    val coordinates: List<List<Double>>? = null,
    override val type: String = "LineString",
) : Geometry(), Parcelable {

    /**
     * Built once at construction; null coordinates give an empty list, and a position with fewer
     * than two numbers throws.
     */
    val latLngList = LatLngList(
        coordinates?.map { xy ->
            // positions are stored as [longitude, latitude]
            LatLng(xy[1], xy[0])
        }?.toMutableList() ?: mutableListOf()
    )

    fun getLatLngs() = latLngList.latLngs

    fun isLinearRing() =
            latLngList.isLinearRing()
}
