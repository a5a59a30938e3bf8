/*
 * Describes a request by a bounding box given by its north-east and south-west corners, plus a
 * zoom level, a filter flag and optional modes.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * When decoding, input that lacks modes gets null through its default, while all other fields are
 * required.
 */
@Serializable
public data class RemoteQueryMicromobilityPoisRequestV5(
  public val northEastCoordinates: RemoteGeographicCoordinatesV1,
  public val southWestCoordinates: RemoteGeographicCoordinatesV1,
  public val zoomLevel: Double,
  public val filter: Boolean,
  public val modes: List<RemoteMicromobilityPoisQueryModeV1>? = null,
)
