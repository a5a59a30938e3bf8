/*
 * Exposes traffic situations from a data source, either as one-shot suspend calls or as polling
 * flows whose period in minutes comes from remote config. Each polling flow loops forever: it
 * fetches, maps any error or network failure to null, emits, then sleeps for the period. A period
 * of zero or less gives a single null instead of polling. The situation-list flow waits one full
 * period before its first fetch, while the details flow fetches at once.
 */
package fr.galrotec.library.traffic.data.repository

import fr.galrotec.library.traffic.data.datasource.TrafficSituationDataSource
import fr.galrotec.library.traffic.domain.model.LineSituation
import fr.galrotec.library.traffic.domain.model.TrafficLineSituationDetails
import fr.galrotec.library.traffic.domain.model.TrafficSituationDetailsResult
import fr.galrotec.library.traffic.domain.model.TrafficSituationResult
import fr.galrotec.library.traffic.domain.repository.TrafficSituationRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class TrafficSituationRepositoryImpl @Inject constructor(
    private val trafficSituationDataSource: TrafficSituationDataSource,
    private val remoteConfigRepository: TrafficInfoRemoteConfigRepository,
) : TrafficSituationRepository {

    override suspend fun getTrafficSituation() = trafficSituationDataSource.getTrafficSituation()

    override suspend fun getTrafficSituationDetails(lineId: String) = trafficSituationDataSource.getTrafficSituationDetails(lineId)

    override fun getTrafficSituationDetailsFlow(lineId: String): Flow<TrafficLineSituationDetails?> {
        // The period is read once, when the flow is built, so a later config change does not alter
        // a flow that already exists.
        val refreshInterval = remoteConfigRepository.jobPeriodGetTrafficSituation
        return if (refreshInterval > 0) {
            // For example, a period of 5 becomes a 300000 ms delay between emissions.
            val durationInterval = TimeUnit.MINUTES.toMillis(refreshInterval.toLong())
            flow {
                // The loop only stops when the collector cancels, since delay is a cancellation
                // point.
                while (true) {
                    val details = when (val result = trafficSituationDataSource.getTrafficSituationDetails(lineId)) {
                        is TrafficSituationDetailsResult.Success -> {
                            result.trafficLineSituationDetails
                        }

                        is TrafficSituationDetailsResult.Error,
                        TrafficSituationDetailsResult.NetworkError -> {
                            // Both failure kinds become null, so collectors cannot tell which
                            // failure happened.
                            null
                        }
                    }
                    emit(details)
                    delay(durationInterval)
                }
            }
        } else {
            // With polling disabled, collectors get one null and then the flow completes.
            flowOf<TrafficLineSituationDetails?>(null)
        }
    }

    override fun getTrafficSituationFlow(): Flow<List<LineSituation>?> {
        val refreshInterval = remoteConfigRepository.jobPeriodGetTrafficSituation
        return if (refreshInterval > 0) {
            val durationInterval = TimeUnit.MINUTES.toMillis(refreshInterval.toLong())
            flow {
                // The first fetch only happens after one full interval
                delay(durationInterval)
                while (true) {
                    // This goes through this class's own getTrafficSituation, which reads the data
                    // source.
                    val situations = when (val result = getTrafficSituation()) {
                        is TrafficSituationResult.Success -> {
                            // Lines with a null lineSituation are dropped; for example, three
                            // lines with one null give a two-item list.
                            result.trafficLinesSituations.mapNotNull { it.lineSituation }
                        }

                        is TrafficSituationResult.Error,
                        TrafficSituationResult.NetworkError -> {
                            null
                        }
                    }
                    emit(situations)
                    delay(durationInterval)
                }
            }
        } else {
            flowOf<List<LineSituation>?>(null)
        }
    }
}
