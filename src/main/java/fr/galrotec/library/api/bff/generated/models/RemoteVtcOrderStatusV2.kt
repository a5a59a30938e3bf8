/*
 * Serializable order states spanning confirmation, driver approach, the ride, then completion,
 * failure or cancellation; values serialize by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteVtcOrderStatusV2 {
  CONFIRMATION_IN_PROGRESS,
  CONFIRMED,
  DRIVER_ON_THE_WAY,
  DRIVER_WAITING,
  IN_PROGRESS,
  /**
   * Cancellation is recorded as generic, by the user, or by MSP.
   */
  CANCELLED,
  CANCELLED_BY_USER,
  CANCELLED_BY_MSP,
  COMPLETED,
  UNFULFILLED,
  FAILED,
  CREATED,
  UPDATED
}
