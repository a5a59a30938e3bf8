/*
 * Holds one bus next-stop entry as a serializable data class, with direction, destination and
 * status required and every other field nullable.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Fields with a null default may be absent from decoded input, but a missing directionName,
 * destinationName or status makes decoding fail.
 */
@Serializable
public data class RemoteBusNextStopV3(
  public val directionName: String,
  public val destinationName: String,
  public val status: RemoteNextStopStatusV2,
  public val additionalWaitingTimeNote: String? = null,
  public val directionId: String? = null,
  public val rawFallback: String? = null,
  public val waitingTimeInMinutes: Int? = null,
)
