/*
 * Stores the selected offer's quote id in local data, doing the write on the provider's io context
 * and reporting Result.success(Unit) once setOfferQuoteId returns.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.SelectOfferVfhUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SelectOfferVfhUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localRepository: MaasDataLocalRepository,
) : SelectOfferVfhUseCase {

    override suspend fun invoke(param: SelectOfferVfhUseCase.Params): Result<Unit> {
        return withContext(coroutineContextProvider.io) {
            localRepository.setOfferQuoteId(param.quoteId)

            // No failure result is built here, so an exception from the write reaches the caller
            // instead.
            Result.success(Unit)
        }
    }
}
