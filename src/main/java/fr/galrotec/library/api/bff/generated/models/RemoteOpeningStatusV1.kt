package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object holding information about an opening status.
 *
 * @param nextImminentChangeStatus Contains the timestamp for the next expected opening status update.
 */
@Serializable
public data class RemoteOpeningStatusV1(
  @SerialName(value = "status")
  public val status: RemoteOpeningStatusStateV1,
  @SerialName(value = "nextImminentChangeStatus")
  public val nextImminentChangeStatus: kotlin.time.Instant? = null,
)
