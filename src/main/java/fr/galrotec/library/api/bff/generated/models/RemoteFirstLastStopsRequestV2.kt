/*
 * Serializable holder with the same two required identifiers plus an optional line identifier,
 * which defaults to null so serialized input may omit it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteFirstLastStopsRequestV2(
  public val stopAreaId: String,
  public val directionId: String,
  public val lineId: String? = null,
)
