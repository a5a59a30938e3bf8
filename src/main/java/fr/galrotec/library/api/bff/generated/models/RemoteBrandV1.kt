/*
 * Serializable brand with id, name labels and logo; none has a default, so decoding needs all
 * three.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteBrandV1(
  public val id: String,
  public val name: RemoteLabelsV1,
  public val logo: RemoteBrandAssetV1,
)
