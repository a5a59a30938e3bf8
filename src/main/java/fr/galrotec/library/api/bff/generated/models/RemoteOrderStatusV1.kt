/*
 * Serializable order statuses with no SerialName overrides, so each value is encoded in JSON under
 * its exact constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteOrderStatusV1 {
  CONFIRMATION_IN_PROGRESS,
  CONFIRMED,
  DRIVER_ON_THE_WAY,
  DRIVER_WAITING,
  IN_PROGRESS,
  CANCELLED,
  CANCELLED_BY_USER,
  CANCELLED_BY_MSP,
  COMPLETED,
  UNFULFILLED,
  FAILED,
  CREATED,
  UPDATED,
}
