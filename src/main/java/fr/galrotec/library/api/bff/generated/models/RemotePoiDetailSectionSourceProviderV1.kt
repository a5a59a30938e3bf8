/*
 * Serializable source-provider section of a POI detail, with name, description, type tag and an
 * optional URL label that defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemotePoiDetailSectionSourceProviderV1(
  public val name: kotlin.String,
  public val description: kotlin.String,
  public val type: RemoteType,
  public val urlLabel: RemoteUrlLabelV1? = null,
) : RemotePoiDetailSectionV1 {
  @Serializable
  public enum class RemoteType {
    /**
     * SOURCE is the only constant, so every instance carries this same type.
     */
    SOURCE,
  }
}
