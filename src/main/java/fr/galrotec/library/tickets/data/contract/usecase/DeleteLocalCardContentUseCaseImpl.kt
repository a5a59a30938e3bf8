/*
 * Clears the stored external card content by setting it to null in TicketsLocalRepository,
 * switching to the IO context from CoroutineContextProvider. The result is success whenever the
 * call completes; an exception from the repository propagates to the caller instead of becoming a
 * failed Result.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.usecases.contract.DeleteLocalCardContentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DeleteLocalCardContentUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localRepository: TicketsLocalRepository
) : DeleteLocalCardContentUseCase {

    override suspend fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        localRepository.setExternalCardContent(null)
        Result.success(Unit)
    }
}
