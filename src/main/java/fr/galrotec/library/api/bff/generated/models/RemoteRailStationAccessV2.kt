package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * A Rail network station access/exit.
 */
@Serializable
public data class RemoteRailStationAccessV2(
  /**
   * The access/exit unique identifier.
   */
  public val id: String,
  public val coordinates: RemoteGeographicCoordinatesV1,
  /**
   * The direction (way) of this access/exit.
   */
  public val way: RemoteStopAreaExitWayV1,
  /**
   * A set of labels in different languages.
   */
  public val nameLabels: RemoteLabelsV1? = null,
  /**
   * The number of this access.
   */
  public val number: String? = null,
)
