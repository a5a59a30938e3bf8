package fr.galrotec.domain.itineraries.model.details

import fr.galrotec.library.core.geo.LatLng

/**
 * Sealed, so implementations stay in this package and `when` matches can be exhaustive.
 */
sealed interface IsSegmentDetails {
  val allLatLngs: List<LatLng>?
  val lastLatLng: LatLng?
  val startLatLng: LatLng?
}
