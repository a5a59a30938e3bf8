/*
 * Loads the detail list of traffic line alerts by delegating to its repository inside the
 * provider's io coroutine context.
 */
package fr.galrotec.data.traffic.usecases

import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails
import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetTrafficLineAlertsUseCaseImpl @Inject constructor(
  private val coroutineContextProvider: CoroutineContextProvider,
  private val trafficLineAlertsRepository: TrafficLineAlertsRepository
) : GetTrafficLineAlertsUseCase {

  /**
   * Suspends until the repository answers; cancelling the calling coroutine also cancels this
   * context switch.
   */
  override suspend operator fun invoke(): Result<List<TrafficLineAlertDetails>> = withContext(coroutineContextProvider.io) {
    trafficLineAlertsRepository.getLineAlertsDetails()
  }
}
