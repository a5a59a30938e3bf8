/*
 * Serializable travel time result whose duration in seconds defaults to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTravelTimeResponseV1(
  public val durationInSeconds: Int? = null,
)
