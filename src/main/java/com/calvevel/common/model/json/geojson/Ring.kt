/*
 * Wraps a LatLngList as one polygon ring and delegates ILatLngList to it. Each constructor builds
 * the wrapped list from a JSON array, double arrays or GeoJSON position lists.
 */
package com.calvevel.common.model.json.geojson

import com.calvevel.common.model.LatLng
import kotlinx.serialization.Serializable
import org.json.JSONArray
import org.json.JSONException

@Serializable
data class Ring(private val latLngList: LatLngList) : ILatLngList by latLngList {

  /**
   * Read once from the wrapped list and then cached.
   */
  val latLngs: List<LatLng> by lazy {
    latLngList.latLngs
  }

  constructor(positions: JSONArray) : this(LatLngList(positions))

  constructor(positions: Array<DoubleArray>) : this(LatLngList(positions))

  // Each position is [longitude, latitude]
  constructor(list: List<List<Double>>?) : this(LatLngList(list?.map { LatLng(it[1], it[0]) }?.toMutableList() ?: ArrayList()))

  @Throws(JSONException::class)
  fun toJSON(): JSONArray {
    return latLngList.toJSON()
  }
}
