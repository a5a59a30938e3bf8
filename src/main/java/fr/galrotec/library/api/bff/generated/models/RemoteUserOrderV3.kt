/*
 * Holds one user order as an immutable record, read and written with kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails if any of the seven keys is missing.
 */
@Serializable
public data class RemoteUserOrderV3(
  public val orderReference: String,
  public val orderStatus: RemoteOrderStatusV1,
  public val mspType: RemoteMspTypeV1,
  public val provider: RemoteProviderV1,
  public val startTime: Instant,
  public val total: RemotePriceV1,
  public val vehicleType: String,
)
