/*
 * Serializable phone number tagged with a nested price-type enum; the price label is optional and
 * defaults to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePhoneV1(
  val number: String,
  val priceType: RemotePriceType,
  val priceLabel: String? = null,
) {
  @Serializable
  enum class RemotePriceType {
    STANDARD,
    FREE,
    INCREASED,
    UNKNOWN,
  }

}
