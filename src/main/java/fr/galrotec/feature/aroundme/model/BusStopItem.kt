/*
 * Models a bus stop as a public-transport point of interest, exposing its own latitude and
 * longitude as the geo coordinates and grouping the lines it serves by line type in a sorted map.
 */
package fr.galrotec.feature.aroundme.model

import java.util.SortedMap

data class BusStopItem(
  override val id: String,
  val stopAreaId: String,
  val stopAreaName: String,
  val latitude: Double,
  val longitude: Double,
  val city: String,
  val postalCode: String,
  override val lines: SortedMap<LineTypeWithIcon, out Collection<ReferentialLine>>,
) : IsPublicTransportItem {
  override val geoLatitude: Double
    get() = latitude
  override val geoLongitude: Double
    get() = longitude

  // Stop id followed by the line types served at this stop
  override val poiItemId: String
    get() = "$id-${lines.keys.map { it.lineType }}"
  /**
   * Bus stops are never reported as bookmarks; the value is fixed at false.
   */
  override val isBookmark: Boolean
    get() = false

  fun hasNoctilien(): Boolean = lines.containsKey(LineType.NOCTILIEN)
  fun hasOnlyNoctilien(): Boolean = hasNoctilien() && lines.size == 1
}
