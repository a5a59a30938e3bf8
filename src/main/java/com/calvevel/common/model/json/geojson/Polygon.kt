/*
 * Models a GeoJSON polygon that keeps its raw nested coordinate lists and, on first access, builds
 * a mutable list of Ring objects from them. The ring methods edit only that built list and leave
 * coordinates unchanged.
 */
package com.calvevel.common.model.json.geojson

import com.calvevel.common.util.json.mapArray
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONArray

@SerialName("Polygon")
@Serializable
@Parcelize
data class Polygon(
  @SerialName("coordinates") val coordinates: List<List<List<Double>>>? = null,
  @SerialName("type") override val type: String = "Polygon"
) : Geometry() {

  // Built lazily from the raw coordinates, one ring per coordinate list
  @SerialName("geojson-rings")
  val rings: MutableList<Ring> by lazy {
    val rings = ArrayList<Ring>()

    coordinates?.let {
      it.forEach {
        rings.add(Ring(it))
      }
    }
    rings
  }

  fun addRing(ring: Ring): Boolean = rings.add(ring)

  fun removeRing(ring: Ring): Boolean = rings.remove(ring)

  fun setRings(jsonArray: JSONArray?) {
    setRings(jsonArray?.mapArray { ringArray -> Ring(ringArray) })
  }

  /**
   * The list is cleared before copying, so a null list, or a null JSONArray passed to the other
   * overload, leaves the polygon with no rings.
   */
  fun setRings(list: List<Ring>?) {
    rings.clear()
    if (list != null) {
      rings.addAll(list)
    }
  }
}
