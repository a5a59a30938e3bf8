/*
 * Starts a vehicle-for-hire order from an offer reference and a user id by handing both to the
 * repository on the provider's io context. The repository's init result is always wrapped as a
 * success, and any exception thrown by initOrder propagates out of invoke instead of becoming
 * Result.failure.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.vehicleforhire.data.model.order.VehicleForHireInitOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireRepository
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.InitOrderVfhUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

class InitOrderVfhUseCaseImpl @Inject constructor(
    private val repository: VehicleForHireRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : InitOrderVfhUseCase {

    override suspend fun invoke(param: InitOrderVfhUseCase.Params): Result<VehicleForHireInitOrderResult> {
        return withContext(coroutineContextProvider.io) {
            // Any outcome the result type itself expresses is passed through inside this success,
            // not unwrapped or checked.
            Result.success(
                repository.initOrder(
                    param.offerReference,
                    param.userId
                )
            )
        }
    }
}
