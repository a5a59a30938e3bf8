/*
 * Fetches the fees of an order from the fees repository and turns its typed result into a Kotlin
 * Result, running the call on the provider's io context. A Success yields its cancellationFee,
 * which may be null. Any other result becomes a failure carrying
 * GetCancellationFeesGenericException, so callers get no repository error details.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.vehicleforhire.data.model.CancellationFee
import fr.galrotec.library.maas.data.vehicleforhire.data.model.GetCancellationFeesResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireOrderFeesRepository
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.GetCancellationFeesUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetCancellationFeesUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val orderRepository: VehicleForHireOrderFeesRepository,
) : GetCancellationFeesUseCase {

    override suspend fun invoke(param: String): Result<CancellationFee?> {
        return withContext(coroutineContextProvider.io) {
            // param goes to getOrderFees unchanged, and an exception thrown by the repository
            // escapes withContext rather than becoming Result.failure.
            when (val result = orderRepository.getOrderFees(param)) {
                is GetCancellationFeesResult.Success -> {
                    Result.success(result.cancellationFee)
                }
                else -> {
                    // Every non-Success variant, whatever it holds, collapses to the same kind of
                    // new generic exception.
                    Result.failure(GetCancellationFeesUseCase.GetCancellationFeesGenericException())
                }
            }
        }
    }
}
