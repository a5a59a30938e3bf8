/*
 * Holds the data of a public transport segment, all of it optional, and derives every map
 * coordinate from the ordered stop points alone, ignoring the line, direction and other fields.
 */
package fr.galrotec.domain.itineraries.model.details

import fr.galrotec.domain.itineraries.model.ComfortInfo
import fr.galrotec.domain.itineraries.model.Destination
import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.SegmentLine
import fr.galrotec.domain.itineraries.model.SegmentLineDirection
import fr.galrotec.domain.itineraries.model.TrainElement
import fr.galrotec.domain.itineraries.model.nextstops.SegmentNextStopParams
import fr.galrotec.domain.itineraries.model.point.PublicTransportationStopPoint
import fr.galrotec.domain.itineraries.model.utils.GeoCoordinatesUtil.Companion.toLatLng
import fr.galrotec.library.core.geo.LatLng

data class PublicTransportSegmentDetails(
  val groupOfLines: SegmentGroupOfLines? = null,
  val line: SegmentLine? = null,
  val direction: SegmentLineDirection? = null,
  val destination: Destination? = null,
  val stopPoints: List<PublicTransportationStopPoint>? = null,
  val nextStopParams: SegmentNextStopParams? = null,
  val trainElement: TrainElement? = null,
  val comfortInfo: ComfortInfo? = null
) : IsSegmentDetails {
  /**
   * Stops whose conversion gives null are skipped; the result is null only when stopPoints is
   * null.
   */
  override val allLatLngs: List<LatLng>?
    get() = stopPoints?.mapNotNull { it.toLatLng() }

  /**
   * Looks only at the final stop, so this is null when that stop has no coordinates, even if
   * earlier stops do.
   */
  override val lastLatLng: LatLng?
    get() = stopPoints?.lastOrNull()?.toLatLng()

  override val startLatLng: LatLng?
    get() = stopPoints?.firstOrNull()?.toLatLng()
}
