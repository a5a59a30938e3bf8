/*
 * Holds a road segment's guidance, geometry, colour and end points; each coordinate accessor
 * prefers the geometry polyline and falls back to the points and guidance instructions.
 */
package fr.galrotec.domain.itineraries.model.details

import androidx.annotation.ColorInt

import fr.galrotec.domain.itineraries.model.Geometry
import fr.galrotec.domain.itineraries.model.Guidance
import fr.galrotec.domain.itineraries.model.point.IsSegmentPoint
import fr.galrotec.domain.itineraries.model.utils.GeoCoordinatesUtil.Companion.toLatLng
import fr.galrotec.library.core.geo.LatLng

data class RoadwaySegmentDetails(
  val guidance: Guidance? = null,
  val geometry: Geometry? = null,

  @ColorInt val polylineColor: Int? = null,
  val startPoint: IsSegmentPoint? = null,
  val endPoint: IsSegmentPoint? = null
) : IsSegmentDetails {
  override val allLatLngs: List<LatLng>?
    get() = when {
      geometry != null -> geometry.polyline

      // Reached only without geometry, so start and end come from the points; e.g. a start point,
      // two located instructions and no end point give three coordinates.
      startLatLng != null || lastLatLng != null || guidance != null -> {
        buildList {
          startLatLng?.let { add(it) }
          guidance?.instructions?.mapNotNull { it.toLatLng() }?.let { addAll(it) }
          lastLatLng?.let { add(it) }
        }
      }

      else -> null
    }

  /**
   * An empty polyline also falls back to endPoint.
   */
  override val lastLatLng: LatLng?
    get() = geometry?.polyline?.lastOrNull() ?: endPoint?.toLatLng()

  override val startLatLng: LatLng?
    get() = geometry?.polyline?.firstOrNull() ?: startPoint?.toLatLng()
}
