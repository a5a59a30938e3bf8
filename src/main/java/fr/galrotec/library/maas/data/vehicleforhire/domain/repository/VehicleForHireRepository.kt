package fr.galrotec.library.maas.data.vehicleforhire.domain.repository

import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.vehicleforhire.data.model.RideCancellationResult
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.GetVehicleForHireOffersResult
import fr.galrotec.library.maas.data.vehicleforhire.data.model.order.VehicleForHireInitOrderResult

/**
 * Repository to manage rides.
 */
interface VehicleForHireRepository {

  /**
   * Search Vfh offers and return the result.
   * @param originAddress the origin address.
   * @param destinationAddress the destination address.
   * @param provider the provider.
   * @param userToken the user token.
   * @param userId the user id.
   * @return the VFH offers result.
   */
  suspend fun searchOffers(originAddress: RideAddress,
                           destinationAddress: RideAddress,
                           provider: String,
                           userToken: String,
                           userId: String? = null
  ): GetVehicleForHireOffersResult

  /**
   * Init order from VFH offer result.
   * @param offerReference the offer reference.
   * @param userId the user id.
   * @return the init order result.
   */
  suspend fun initOrder(
    offerReference: String,
    userId: String
  ): VehicleForHireInitOrderResult

  /**
   * Cancel order.
   * @param orderReference the order reference.
   * @return the cancellation result.
   */
  suspend fun cancelOrder(
    orderReference: String
  ): RideCancellationResult
}
