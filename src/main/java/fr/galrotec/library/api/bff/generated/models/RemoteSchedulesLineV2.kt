/*
 * Carries one line's schedule data, including its stations, as a serializable value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only assets has a default, so it alone may be missing when decoding.
 */
@Serializable
public data class RemoteSchedulesLineV2(
  public val id: String,
  public val businessMode: RemoteBusinessModeV1,
  public val displayCode: String,
  public val stations: List<RemoteSchedulesLineStationV2>,
  public val assets: RemoteLineAssetsV1? = null,
)
