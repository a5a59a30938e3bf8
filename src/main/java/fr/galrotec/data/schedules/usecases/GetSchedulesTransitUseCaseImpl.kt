/*
 * Loads schedules transit data for a transit id by delegating to the repository on the provider's
 * io context.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.schedules.repositories.SchedulesTransitRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesTransitUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class GetSchedulesTransitUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesTransitRepository: SchedulesTransitRepository
) : GetSchedulesTransitUseCase {

    /**
     * withContext suspends the caller until the load finishes, then resumes on the caller's
     * context with the repository's result unchanged.
     */
    override suspend operator fun invoke(transitId:String) =
        withContext(coroutineContextProvider.io) {
            schedulesTransitRepository.loadSchedulesTransit(transitId)
        }

}
