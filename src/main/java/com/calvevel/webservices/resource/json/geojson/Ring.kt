/*
 * Wraps a LatLngList as one GeoJSON ring, built from nested lists, a JSONArray or a double array,
 * and forwards position edits, closing, linear-ring checks and JSON output to it.
 */
package com.calvevel.webservices.resource.json.geojson

import com.calvevel.common.model.LatLng

import kotlinx.serialization.Serializable

import org.json.JSONArray
import org.json.JSONException

@Serializable
data class Ring(private val latLngList: LatLngList) : ILatLngList {
    /**
     * The list reference is fetched once on first access and then cached.
     */
    val latLngs: MutableList<LatLng> by lazy { latLngList.latLngs }

    // Positions are given as [longitude, latitude]
    constructor(coordinates: List<List<Double>>?) : this(LatLngList(coordinates?.map { LatLng(it[1], it[0]) }?.toMutableList() ?: mutableListOf()))
    constructor(positions: JSONArray): this(LatLngList(positions))
    constructor(positions: Array<DoubleArray>): this(LatLngList(positions))

    override fun clearPositions() = latLngList.clearPositions()
    override fun setPositions(positions: JSONArray?) = latLngList.setPositions(positions)

    /**
     * Any JSONException from the wrapped list's conversion is passed on to the caller.
     */
    @Throws(JSONException::class)
    fun toJSON(): JSONArray = latLngList.toJSON()

    override fun isLinearRing(): Boolean = latLngList.isLinearRing()

    override fun close() = latLngList.close()
}
