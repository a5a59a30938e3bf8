/*
 * Makes sure the tickets service is bound and reports the outcome as a Result. If the provider
 * already reports a binding, it returns success without calling bind. Otherwise it asks the
 * provider to bind and turns the Bound or Failure outcome into success or failure.
 */
package fr.galrotec.library.tickets.data.service

import fr.galrotec.domain.tickets.usecases.service.TicketsBindServiceUseCase
import fr.galrotec.library.tickets.datasource.ugap.model.ServiceBindingResult
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider

import javax.inject.Inject

import timber.log.Timber

internal class TicketsBindServiceUseCaseImpl @Inject constructor(
  private val serviceProvider: TicketsServiceProvider
) : TicketsBindServiceUseCase {

  override suspend operator fun invoke(): Result<Unit> {
    return if (serviceProvider.isTicketsServiceBounded) {
      Timber.tag("[Tickets]").d("Service provider bounded already, no need to rebind")

      Result.success(Unit)
    } else {
      // An existing service object that is not bound is unbound before binding again. When get()
      // returns null, binding runs straight away.
      if (serviceProvider.get() != null && !serviceProvider.isTicketsServiceBounded) {
        Timber.tag("[Tickets]").d("Service provider exist but not bounded, unsubscribe first")
        serviceProvider.unbindUgapService()
      }
      when (val result = serviceProvider.bindUgapService()) {
        is ServiceBindingResult.Bound -> {
          Timber.tag("[Tickets]").d("Service provider bounded")

          Result.success(Unit)
        }
        is ServiceBindingResult.Failure -> {
          // The failure detail is only logged. The returned exception has a fixed message and
          // carries no cause.
          Timber.tag("[Tickets]")
            .d("No entry point service while rebinding SDK failed: ${result.failure}")

          Result.failure(
            Exception("No entry point service while rebinding SDK failed")
          )
        }
      }
    }
  }
}
