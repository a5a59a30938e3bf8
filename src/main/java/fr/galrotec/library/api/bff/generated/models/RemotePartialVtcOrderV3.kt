/*
 * Serializable record pairing an order reference with its VTC order status and provider.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePartialVtcOrderV3(
  val orderReference: String,
  val orderStatus: RemoteVtcOrderStatusV2,
  val provider: RemoteProviderV2,
)
