/*
 * Serializable request describing a map area by its north-west and south-east corners, plus zoom
 * level, a filter flag and optional modes and providers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Modes and providers default to null, so callers may leave them out.
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
public data class RemoteQueryMicromobilityPoisRequestV3(
  public val northWestCoordinates: RemoteGeographicCoordinatesV1,
  public val southEastCoordinates: RemoteGeographicCoordinatesV1,
  public val zoomLevel: Double,
  public val filter: Boolean,
  public val modes: List<RemoteMicromobilityPoisQueryModeV1>? = null,
  public val providers: List<String>? = null,
)
