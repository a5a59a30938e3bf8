/*
 * A brand-asset icon that implements RemotePoiIconV1, tagged by its type field.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemotePoiIconDarkLightV1(
  @SerialName(value = "type")
  public val type: RemoteType,
  @SerialName(value = "value")
  public val `value`: RemoteBrandAssetV1,
) : RemotePoiIconV1 {
  /**
   * With one constant, type accepts only the name BRAND_ASSET; by default, other strings fail to
   * decode.
   */
  @Serializable
  public enum class RemoteType {
    BRAND_ASSET,
  }
}
