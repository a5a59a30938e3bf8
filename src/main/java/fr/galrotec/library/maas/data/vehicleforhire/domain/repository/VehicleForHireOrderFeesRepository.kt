package fr.galrotec.library.maas.data.vehicleforhire.domain.repository

import fr.galrotec.library.maas.data.vehicleforhire.data.model.GetCancellationFeesResult

/**
 * Repository to manage fees for rides when cancelling them.
 */
interface VehicleForHireOrderFeesRepository {
  /**
   * Get cancellation fees for an order.
   * @param orderId the order id.
   * @return a [GetCancellationFeesResult].
   */
  suspend fun getOrderFees(
    orderId: String
  ): GetCancellationFeesResult
}
