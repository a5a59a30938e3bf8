/*
 * Holds a stop-area point of interest as a serializable search result; distanceFromTarget and
 * address default to null, so input may omit them.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteStopAreaPoiV2(
  public val id: String,
  public val displayName: String,
  public val accessibilityName: String,
  public val coordinates: RemoteGeographicCoordinatesV1,
  public val lineIds: List<String>,
  public val type: RemoteType,
  public val distanceFromTarget: Float? = null,
  public val address: RemotePoiAddressV1? = null,
) : RemoteSearchPoiV2 {
  @Serializable
  public enum class RemoteType {
    /**
     * This is the only constant, so type can only ever hold STOP_AREA.
     */
    STOP_AREA,
  }
}
