/*
 * Serializable data holder pairing a required stop area identifier with a required direction
 * identifier.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteFirstLastStopsRequestV1(
  public val stopAreaId: String,
  public val directionId: String,
)
