package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.GetVehicleForHireOffersResult

/**
 * Use case to get Vfh search offer results based on origin and destination addresses.
 */
interface SearchOffersVfhUseCase : UseCaseWithParams<SearchOffersVfhUseCase.Params, GetVehicleForHireOffersResult> {

  /**
   * Params to search Vfh offers.
   * @param originAddress the origin address.
   * @param destinationAddress the destination address.
   * @param provider the provider.
   * @param userId the user id.
   * @param userToken the user token.
   */
  data class Params(
    val originAddress: RideAddress,
    val destinationAddress: RideAddress,
    val provider: String,
    val userToken: String,
    val userId: String? = null,
  )
}
