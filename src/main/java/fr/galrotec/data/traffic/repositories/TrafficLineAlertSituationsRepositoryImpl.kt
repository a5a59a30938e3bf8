/*
 * Fetches alert situations from the alerts API, turns the call into a Result, logs a failed call
 * and maps a successful payload into domain line situations.
 */
package fr.galrotec.data.traffic.repositories

import fr.galrotec.domain.traffic.models.TrafficLineSituation
import fr.galrotec.domain.traffic.repository.TrafficLineAlertSituationsRepository
import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsByUserApi
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject
import timber.log.Timber

class TrafficLineAlertSituationsRepositoryImpl @Inject constructor(
    private val alertsRetrieveAlertsByUserApi: AlertsRetrieveAlertsByUserApi,
    private val trafficLineSituationsMapper: TrafficLineSituationsMapper
) : TrafficLineAlertSituationsRepository {
    override suspend fun getAlertSituations(): Result<List<TrafficLineSituation>> {
        return alertsRetrieveAlertsByUserApi
            .retrieveAlertsByUserV3()
            .toResult()
            .onFailure { Timber.e(it) }
            .mapCatching {
                trafficLineSituationsMapper.remoteLineSituationsToDomain(it)
            }
    }
}
