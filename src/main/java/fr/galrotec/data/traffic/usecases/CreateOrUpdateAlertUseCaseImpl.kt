/*
 * Moves a create-or-update alert request onto the provider's io context and hands it to the
 * traffic line alerts repository. The repository's Result is returned unchanged.
 */
package fr.galrotec.data.traffic.usecases

import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository
import fr.galrotec.domain.traffic.usecases.CreateOrUpdateAlertUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CreateOrUpdateAlertUseCaseImpl @Inject constructor(
    private val trafficLineAlertsRepository: TrafficLineAlertsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : CreateOrUpdateAlertUseCase {

    override suspend fun invoke(
        params: CreateOrUpdateAlertUseCase.CreateOrUpdateAlertParams
    ): Result<Unit> = withContext(coroutineContextProvider.io) {
        // Destructuring follows the order of the params' components, so the first becomes lineId
        // and the second alertScheduling, whatever their property names are.
        val (lineId, alertScheduling) = params
        trafficLineAlertsRepository.createOrUpdateAlert(
            lineId,
            alertScheduling,
        )
    }
}
