/*
 * Loads the overall traffic situation once on the context from getIO(), wrapping either the
 * success or a thrown failure in a Result.
 */
package fr.galrotec.library.traffic.domain.usecase.impl

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.traffic.domain.repository.TrafficSituationRepository
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetTrafficSituationUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val trafficSituationRepository: TrafficSituationRepository
) :
    GetTrafficSituationUseCase {

    override suspend fun invoke() =
        withContext(coroutineContextProvider.getIO()) {
            // Thrown exceptions become a failure Result, so callers branch on the Result rather
            // than catching.
            runCatching {
                trafficSituationRepository.getTrafficSituation()
            }
        }

}
