/*
 * Keeps an ordered, mutable list of LatLng points and converts it to and from GeoJSON-style arrays
 * of [longitude, latitude] pairs. Closing appends the first point so the list becomes a linear
 * ring.
 */
package com.calvevel.common.model.json.geojson

import androidx.annotation.VisibleForTesting
import com.calvevel.common.model.LatLng
import com.calvevel.common.util.json.mapArray
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.json.JSONArray

/**
 * Represents a list of LatLng.
 */
@Serializable
data class LatLngList(val latLngs: MutableList<@Contextual LatLng> = mutableListOf()) : ILatLngList {

    private val head: LatLng? get() = latLngs.firstOrNull()
    private val tail: LatLng? get() = latLngs.lastOrNull()

    /**
     * Missing or non-numeric coordinates become 0.0, and a null array gives an empty list.
     */
    constructor(array: JSONArray?) : this(
        latLngs = array
            ?.mapArray { LatLng(it.optDouble(LATITUDE_INDEX, 0.0), it.optDouble(LONGITUDE_INDEX, 0.0)) }
            ?.toMutableList() ?: mutableListOf()
    )

    /**
     * Each inner array is read as [longitude, latitude], so [10.0, 50.0] gives latitude 50.0 and
     * longitude 10.0.
     */
    @Suppress("MagicNumber")
    constructor(latLngs: Array<DoubleArray>) : this(
        latLngs.asSequence().map { LatLng(it[1], it[0]) }.toMutableList()
    )

    @VisibleForTesting
    fun addPosition(position: LatLng): Boolean {
        return latLngs.add(position)
    }

    override fun clearPositions() {
        latLngs.clear()
    }

    /**
     * With points A,B,C this yields A,B,C,A, and an empty list stays empty.
     */
    override fun close() {
        if (!isLinearRing()) {
            head?.let(::addPosition)
        }
    }

    /**
     * At least four points are required, so A,B,A is not a ring even though its ends match.
     */
    override fun isLinearRing(): Boolean {
        if (latLngs.size < 4) {
            return false
        }
        return head == tail
    }

    override fun setPositions(array: JSONArray?) {
        latLngs.clear()
        array?.let { jsonArray ->
            latLngs.addAll(
                jsonArray.mapArray { LatLng(it.optDouble(LATITUDE_INDEX, 0.0), it.optDouble(LONGITUDE_INDEX, 0.0)) }
            )
        }
    }

    fun toJSON(): JSONArray = JSONArray().apply {
        latLngs.forEach {
            this.put(it.toJSONArray())
        }
    }

    private fun LatLng.toJSONArray(): JSONArray = JSONArray().apply {
        // Longitude is written first, mirroring LONGITUDE_INDEX used when reading.
        this.put(longitude)
        this.put(latitude)
    }

    companion object {
        private const val LONGITUDE_INDEX = 0
        private const val LATITUDE_INDEX = 1
    }
}
