/*
 * Serializable key for a stop, line and direction, where stopPointId may be left out and then
 * defaults to null.
 */
package fr.galrotec.domain.transit.models

import kotlinx.serialization.Serializable

@Serializable
data class TransitId(
  val stopAreaId: String,
  val stopPlaceId: String,
  val stopPointId: String? = null,
  val lineId: String,
  val directionId: String,
)
