/*
 * Holds labels, coordinates and a packed @ColorInt polyline color for drawing an itinerary; only
 * this module can construct it.
 */
package fr.galrotec.feature.maas.common.model

import androidx.annotation.ColorInt
import fr.galrotec.library.core.geo.LatLng

data class MaasItineraryDrawData internal constructor(
  val startLabel: String,
  val endLabel: String,
  val startLatLng: LatLng,
  val endLatLng: LatLng,
  @ColorInt val polylineColor: Int
)
