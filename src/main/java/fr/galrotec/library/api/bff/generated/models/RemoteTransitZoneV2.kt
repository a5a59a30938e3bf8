/*
 * Serializable model grouping transits at one coordinate pair; labels may be absent when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTransitZoneV2(
  public val coordinates: RemoteGeographicCoordinatesV1,
  public val transits: List<RemoteTransitV2>,
  public val labels: RemoteLabelsV1? = null,
)
