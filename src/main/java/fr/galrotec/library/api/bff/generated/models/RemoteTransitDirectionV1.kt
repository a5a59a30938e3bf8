/*
 * Serializable model pairing a direction id with its name labels.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTransitDirectionV1(
  val id: String,
  val directionName: RemoteLabelsV1,
)
