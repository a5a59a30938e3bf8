/*
 * Deletes an alert by id on the provider's io context through the traffic line alerts repository.
 * The repository's Result, with its list of alert details, is returned unchanged.
 */
package fr.galrotec.data.traffic.usecases

import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails
import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository
import fr.galrotec.domain.traffic.usecases.DeleteAlertUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DeleteAlertUseCaseImpl @Inject constructor(
    private val trafficLineAlertsRepository: TrafficLineAlertsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : DeleteAlertUseCase {

    override suspend fun invoke(
        alertId: String
    ): Result<List<TrafficLineAlertDetails>> = withContext(coroutineContextProvider.io) {
        trafficLineAlertsRepository.deleteAlert(
            alertId,
        )
    }
}
