/*
 * Serializable discount model whose percentage and price each default to null when missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteDiscountV1(
  public val percentage: String? = null,
  public val price: RemotePriceV1? = null,
)
