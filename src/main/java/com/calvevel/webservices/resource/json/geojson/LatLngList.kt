/*
 * Holds an ordered, mutable list of LatLng points and converts it to and from GeoJSON position
 * arrays, which put longitude before latitude. The constructors and setPositions read each
 * position with its indices swapped, and toJSON writes them back in the same order. close appends
 * the first point when the list is not already a ring.
 */
package com.calvevel.webservices.resource.json.geojson

import androidx.annotation.VisibleForTesting
import com.calvevel.common.model.LatLng
import com.calvevel.webservices.resource.utils.mapArray
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.json.JSONArray

@Serializable
data class LatLngList (
    val latLngs: MutableList<@Contextual LatLng> = mutableListOf()
) : ILatLngList {

    // GeoJSON positions are [longitude, latitude]
    constructor(latLngs: JSONArray?) :
            this(latLngs?.mapArray { LatLng(it.optDouble(1, .0), it.optDouble(0, .0)) }?.toMutableList()
                ?: mutableListOf())

    /**
     * Each inner array needs at least two values or indexing throws, since there are no zero
     * defaults here.
     */
    constructor(latLngs: Array<DoubleArray>) :
            this(latLngs.asSequence().map { LatLng(it[1], it[0]) }.toMutableList())

    private fun firstPosition() = latLngs.firstOrNull()

    private fun lastPosition() = latLngs.lastOrNull()

    private fun positionToJson(position: LatLng) = JSONArray().apply {
        put(position.longitude)
        put(position.latitude)
    }

    @VisibleForTesting
    fun addPosition(position: LatLng) = latLngs.add(position)

    override fun clearPositions() = latLngs.clear()

    /**
     * With one point, closing gives two equal points, still not a ring, so each further call
     * appends another copy.
     */
    override fun close() {
        if (!isLinearRing() && firstPosition() != null) {
            addPosition(firstPosition()!!)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLngList) return false

        if (latLngs != other.latLngs) return false

        return true
    }

    override fun hashCode(): Int = latLngs.hashCode()

    /**
     * A ring needs four or more points with first equal to last, e.g. A,B,C,A; an empty list never
     * qualifies.
     */
    override fun isLinearRing(): Boolean = latLngs.size >= 4
            && firstPosition() == lastPosition()

    override fun setPositions(positions: JSONArray?) {
        latLngs.clear()
        // A missing coordinate becomes 0.0; a null array leaves the list empty.
        positions?.mapArray { LatLng(it.optDouble(1, .0), it.optDouble(0, .0)) }?.also(latLngs::addAll)
    }

    fun toJSON(): JSONArray = latLngs.fold(JSONArray()) { jsonList, position ->
        jsonList.put(positionToJson(position))
    }
}
