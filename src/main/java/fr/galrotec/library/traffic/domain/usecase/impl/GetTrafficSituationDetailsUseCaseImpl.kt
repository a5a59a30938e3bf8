/*
 * Loads one line's situation details once through the repository, on the context from getIO(), and
 * wraps the outcome in a Result.
 */
package fr.galrotec.library.traffic.domain.usecase.impl

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.traffic.domain.repository.TrafficSituationRepository
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetTrafficSituationDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val trafficSituationRepository: TrafficSituationRepository
) : GetTrafficSituationDetailsUseCase {

    /**
     * The caller resumes in its own context once the load finishes.
     */
    override suspend fun invoke(param: String) =
        withContext(coroutineContextProvider.getIO()) {
            // Any exception from the repository becomes a failure Result instead of reaching the
            // caller.
            runCatching {
                trafficSituationRepository.getTrafficSituationDetails(param)
            }
        }

}
