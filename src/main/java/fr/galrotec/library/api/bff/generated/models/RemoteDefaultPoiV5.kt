/*
 * Serializable point of interest with an id, labels, coordinates and an optional distance that
 * defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDefaultPoiV5(
  val id: String,
  val name: RemoteLabelsV1,
  val coordinates: RemoteGeographicCoordinatesV1,
  val distanceFromTarget: Float? = null,
)
