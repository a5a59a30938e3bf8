/*
 * Saves a chosen source type to the local repository on the IO context, but refuses EXTERNAL_CARD.
 */
package fr.galrotec.library.tickets.data.local.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.local.SetSourceTypeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SetSourceTypeUseCaseImpl @Inject constructor(
    internal val localRepository: TicketsLocalRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : SetSourceTypeUseCase {
    override suspend fun invoke(sourceType: SourceTypeDomain): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // EXTERNAL_CARD fails with the use case's own throwable and nothing is written, so the
            // stored source type stays unchanged.
            if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
                Result.failure(SetSourceTypeUseCase.SourceTypeNonDematThrowable())
            } else {
                // Success is returned only after this call finishes, so an exception it throws
                // propagates instead of becoming a failed Result.
                localRepository.setSourceTypeDemat(sourceType)
                Result.success(Unit)
            }
        }
}
