/*
 * Serializable opening states used as the status of RemoteOpeningStatusV1.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteOpeningStatusStateV1 {
  @SerialName(value = "OPEN")
  OPEN,
  /**
   * It has no SerialName, so it encodes under its own name, "CLOSED".
   */
  CLOSED,
}
