/*
 * Looks up an order by asking the micromobility orders repository for its reference, then maps the
 * repository result into a Kotlin Result. The call runs on the provider's io context. A Success is
 * wrapped as SuccessMicromobility, while NetworkError, Empty and Error become failures that carry
 * the shared GetOrderException objects.
 */
package fr.galrotec.library.maas.data.orders.usecase

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import fr.galrotec.library.maas.data.orders.model.MaasGetOrderByReferenceResult

import javax.inject.Inject

import kotlinx.coroutines.withContext

class MaasGetOrderUseCaseImpl @Inject constructor(
    private val micromobilityOrdersRepository: MicromobilityOrdersRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : MaasGetOrderUseCase {

    override suspend operator fun invoke(params: MaasGetOrderUseCase.Params): Result<MaasGetOrderByReferenceResult> {
        return withContext(coroutineContextProvider.io) {
            getMicromobilityOrder(params.orderReference)
        }
    }

    private suspend fun getMicromobilityOrder(
        orderReference: String
    ): Result<MaasGetOrderByReferenceResult> {
        return when (val result =
            micromobilityOrdersRepository.getMicromobilityOrder(orderReference)) {
            is MicromobilityGetOrderByReferenceResult.Success -> Result.success(
                MaasGetOrderByReferenceResult.SuccessMicromobility(result.micromobilityOrder)
            )

            // NetworkException is a single shared object, so a failure can be checked by identity
            // or by type.
            MicromobilityGetOrderByReferenceResult.NetworkError -> Result.failure(
                MaasGetOrderUseCase.GetOrderException.NetworkException
            )

            // An empty result is reported as the same generic failure as Error, so callers cannot
            // tell a missing order from other errors.
            MicromobilityGetOrderByReferenceResult.Empty,
            MicromobilityGetOrderByReferenceResult.Error -> {
                Result.failure(MaasGetOrderUseCase.GetOrderException.GenericException)
            }
        }
    }
}
