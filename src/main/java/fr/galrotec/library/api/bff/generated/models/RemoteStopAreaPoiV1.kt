/*
 * Holds a stop-area point of interest that kotlinx.serialization can encode and decode, and that
 * can be passed wherever RemoteSearchPoiV1 or RemotePoiV6 is expected.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only distanceFromTarget and address default to null, so decoded input may omit them; a missing
 * required field makes decoding fail.
 */
@Serializable
public data class RemoteStopAreaPoiV1(
    public val id: String,
    public val displayName: String,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val lineIds: List<String>,
    public val stopAreaId: String,
    public val type: RemoteType,
    public val distanceFromTarget: Float? = null,
    public val address: RemotePoiAddressV1? = null,
) : RemoteSearchPoiV1, RemotePoiV6 {
  @Serializable
  public enum class RemoteType {
    /**
     * This is the only constant, so decoding any other type value fails.
     */
    STOP_AREA,
  }
}
