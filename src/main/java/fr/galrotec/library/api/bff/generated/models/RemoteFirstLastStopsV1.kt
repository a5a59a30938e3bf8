package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * First & last stops by direction
 */
@Serializable
public data class RemoteFirstLastStopsV1(
  public val currentTime: Instant,
  public val stopAreaId: String,
  public val lineId: String,
  public val lineName: String,
  public val directionId: String,
  public val directionName: String,
  public val firstStop: FirstStop,
  public val lastStop: LastStop,
  public val stopAreaName: String? = null,
) {
  /**
   * First stop
   */
  @Serializable
  public data class FirstStop(
    public val dateTime: Instant,
  )

  /**
   * Last stop
   */
  @Serializable
  public data class LastStop(
    public val dateTime: Instant,
  )
}
