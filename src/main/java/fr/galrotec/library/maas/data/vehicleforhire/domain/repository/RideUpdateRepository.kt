package fr.galrotec.library.maas.data.vehicleforhire.domain.repository

import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import kotlinx.coroutines.flow.Flow

/**
 * Repository to get loop to get the ride status updates.
 */
interface RideUpdateRepository {

  /**
   * Get an order and return the result.
   * @param orderReference the order reference.
   * @return the order result.
   */
  suspend fun getVfhOrder(orderReference: String): RideOrderResult?

  /**
   * Get an order status flow and return the result.
   * @param orderReference the order reference.
   * @return a Flow of [RideOrderResult].
   */
  fun getVfhOrderStatusFlowByOrderId(orderReference: String): Flow<RideOrderResult>

  /**
   * Get the order result flow.
   * @return a Flow of [RideOrderResult].
   */
  fun getOrderResultFlow(): Flow<RideOrderResult>
}
