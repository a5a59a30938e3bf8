package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.maas.data.vehicleforhire.data.model.CancellationFee

/**
 * Use case to get the cancellation fees for an order.
 */
interface GetCancellationFeesUseCase: UseCaseWithParams<String, CancellationFee?> {
  /**
   * Exception thrown when the use case failed generically.
   */
  class GetCancellationFeesGenericException: Throwable()
}
