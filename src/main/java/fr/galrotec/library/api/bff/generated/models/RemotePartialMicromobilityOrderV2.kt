package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Partial Micromobility Order
 */
@Serializable
public data class RemotePartialMicromobilityOrderV2(
  @SerialName(value = "orderReference")
  public val orderReference: kotlin.String,
  @SerialName(value = "orderStatus")
  public val orderStatus: RemoteMicromobilityOrderStatusV1,
  @SerialName(value = "provider")
  public val provider: RemoteProviderV1,
)
