package fr.galrotec.domain.itineraries.model.details

import fr.galrotec.library.core.geo.LatLng

/**
 * Implemented by the details of each segment kind.
 */
interface IsSegmentDetails {
  val allLatLngs: List<LatLng>?
  val lastLatLng: LatLng?
  val startLatLng: LatLng?
}
