package com.calvevel.common.model.json.geojson

import com.calvevel.common.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list of 2D coordinate positions in the following format: "coordinates": [[100.0, 0.0], [101.0, 1.0]]
 */
@Serializable
@SerialName("MultiPoint")
@Parcelize
data class MultiPoint(val coordinates: List<List<Double>>? = null, override val type: String = "MultiPoint") :
    Geometry() {

    // Positions are stored as [longitude, latitude]
    val latLngList: LatLngList = LatLngList(
        coordinates?.map { segment ->
            LatLng(
                segment[1],
                segment[0]
            )
        }?.toMutableList() ?: mutableListOf()
    )
}
