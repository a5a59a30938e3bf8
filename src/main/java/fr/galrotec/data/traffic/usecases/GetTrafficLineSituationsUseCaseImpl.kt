/*
 * Retrieves the traffic line situations as a single TrafficSituations value, asking the repository
 * from within the provider's io context.
 */
package fr.galrotec.data.traffic.usecases

import fr.galrotec.domain.traffic.models.TrafficSituations
import fr.galrotec.domain.traffic.repository.TrafficLineSituationsRepository
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetTrafficLineSituationsUseCaseImpl @Inject constructor(
  private val coroutineContextProvider: CoroutineContextProvider,
  private val trafficLineSituationsRepository: TrafficLineSituationsRepository
) : GetTrafficLineSituationsUseCase {

  /**
   * Each call goes back to the repository, since nothing is cached in this class, so repeated
   * calls repeat that request.
   */
  override suspend operator fun invoke(): Result<TrafficSituations> = withContext(coroutineContextProvider.io) {
    trafficLineSituationsRepository.getTrafficLineSituations()
  }
}
