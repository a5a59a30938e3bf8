/*
 * Serializable brand search result implementing RemoteSearchPoiV5; distanceFromTarget defaults to
 * null when absent from input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteBrandPoiV1(
  public val id: String,
  public val name: RemoteLabelsV1,
  public val type: RemoteType,
  public val logo: RemoteBrandAssetV1,
  public val distanceFromTarget: Float? = null,
) : RemoteSearchPoiV5 {
  @Serializable
  public enum class RemoteType {
    /**
     * The only constant, so decoding any other type value fails.
     */
    BRAND
  }
}
