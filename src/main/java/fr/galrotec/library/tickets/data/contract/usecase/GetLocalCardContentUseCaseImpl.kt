/*
 * Returns the external card content held by the local repository, read on the io context. When no
 * content is stored, it fails with an Exception that has no message or cause.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.usecases.contract.GetLocalCardContentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetLocalCardContentUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localRepository: TicketsLocalRepository
) : GetLocalCardContentUseCase {

    override suspend fun invoke(): Result<CardContentDomain> = withContext(coroutineContextProvider.io) {
        // The property is read once into a local, so the null check and the returned value use the
        // same value.
        val cardContent = localRepository.externalCardContent
        if (cardContent != null) {
            return@withContext Result.success(cardContent)
        }
        return@withContext Result.failure(Exception())
    }
}
