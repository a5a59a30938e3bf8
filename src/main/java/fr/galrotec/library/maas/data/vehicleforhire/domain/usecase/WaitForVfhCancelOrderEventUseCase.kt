package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/**
 * Use case to wait for server cancellation.
 */
interface WaitForVfhCancelOrderEventUseCase: UseCaseWithParams<String, Unit> {

  /**
   * Exception thrown when the use case failed generically.
   */
  class WaitForVfhCancelOrderEventGenericException: Throwable()
}
