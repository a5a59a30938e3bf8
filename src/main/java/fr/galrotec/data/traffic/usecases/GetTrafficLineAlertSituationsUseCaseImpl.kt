/*
 * Fetches traffic line alert situations from the injected repository, switching to the provider's
 * io context for the call.
 */
package fr.galrotec.data.traffic.usecases

import fr.galrotec.domain.traffic.models.TrafficLineSituation
import fr.galrotec.domain.traffic.repository.TrafficLineAlertSituationsRepository
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertSituationsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetTrafficLineAlertSituationsUseCaseImpl @Inject constructor(
  private val coroutineContextProvider: CoroutineContextProvider,
  private val trafficLineAlertsRepository: TrafficLineAlertSituationsRepository
) : GetTrafficLineAlertSituationsUseCase {

  /**
   * The repository's Result comes back unchanged; a thrown exception is not wrapped and reaches
   * the caller.
   */
  override suspend operator fun invoke(): Result<List<TrafficLineSituation>> = withContext(coroutineContextProvider.io) {
    trafficLineAlertsRepository.getAlertSituations()
  }
}
