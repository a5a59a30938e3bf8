/*
 * Clears only the cached NLP subscription and the NLP contract list; the catalog, contracts,
 * selection, card content and birthdate stay as they are.
 */
package fr.galrotec.library.tickets.data.local.usecase

import fr.galrotec.domain.tickets.usecases.local.InvalidateLocalCacheUseCase
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import javax.inject.Inject

class InvalidateLocalCacheUseCaseImpl @Inject constructor(
    private val localRepository: TicketsLocalRepository
) : InvalidateLocalCacheUseCase {

    override suspend fun invoke(): Result<Unit> {
        // Success is returned no matter what the setters do, since no failure path exists here.
        localRepository.setNlpUserCurrentSubscription(null)
        localRepository.setNlpAllUserContracts(null)
        return Result.success(value = Unit)
    }
}
