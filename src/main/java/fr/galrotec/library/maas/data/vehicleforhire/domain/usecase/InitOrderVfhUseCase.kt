package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.maas.data.vehicleforhire.data.model.order.VehicleForHireInitOrderResult

/**
 * Use case to init Vfh order from offer.
 */
interface InitOrderVfhUseCase : UseCaseWithParams<InitOrderVfhUseCase.Params, VehicleForHireInitOrderResult> {

  /**
   * Param to init Vfh order.
   * @param userId the user id.
   * @param offerReference the offer reference.
   */
  data class Params(
    val userId: String,
    val offerReference: String,
  )
}
