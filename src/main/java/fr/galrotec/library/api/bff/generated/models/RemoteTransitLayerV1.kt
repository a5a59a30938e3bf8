/*
 * Serializable model bundling a zone title, coordinates, line and direction, plus a flag marking
 * whether this is the line's end.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTransitLayerV1(
  val zoneTitle: RemoteLabelsV1,
  val coordinates: RemoteGeographicCoordinatesV1,
  val line: RemoteLineV13,
  val direction: RemoteTransitDirectionV1,
  val isLineEnd: Boolean,
)
