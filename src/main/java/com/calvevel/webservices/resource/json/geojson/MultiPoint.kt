package com.calvevel.webservices.resource.json.geojson

import com.calvevel.common.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep in step with the type default; both read "MultiPoint".
 */
@SerialName("MultiPoint")
@Serializable
@Parcelize
data class MultiPoint(val coordinates: List<List<Double>>? = null, override val type: String= "MultiPoint"): Geometry() {
    // GeoJSON positions are [longitude, latitude]
    val latLngList: LatLngList = LatLngList(coordinates?.map {
        // Each position needs at least two values or indexing throws; null coordinates give an
        // empty list.
        LatLng(it[1], it[0])
    }?.toMutableList() ?: ArrayList())
}
