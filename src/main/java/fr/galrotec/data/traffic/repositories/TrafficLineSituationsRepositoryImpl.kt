/*
 * Serves traffic situations by calling the generated situation APIs, converting each response with
 * toResult and handing successes to the mapper. Failures from the call are logged with Timber
 * before mapping. mapCatching then turns any exception thrown by the mapper into a failed Result,
 * which is returned but not logged.
 */
package fr.galrotec.data.traffic.repositories

import fr.galrotec.domain.traffic.models.TrafficLineSituationDetails
import fr.galrotec.domain.traffic.models.TrafficSituations
import fr.galrotec.domain.traffic.repository.TrafficLineSituationsRepository
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsApi
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsByLineIdApi
import fr.galrotec.library.core.api.call.toResult
import timber.log.Timber
import fr.galrotec.library.core.api.call.BetaApi
import javax.inject.Inject

internal class TrafficLineSituationsRepositoryImpl @Inject constructor(
    private val mapper: TrafficLineSituationsMapper,
    private val lineSituationsApi: SituationsLineSituationsApi,
    private val lineSituationsByLineIdApi: SituationsLineSituationsByLineIdApi,
) : TrafficLineSituationsRepository {
    override suspend fun getTrafficLineSituationDetails(lineId: String): Result<TrafficLineSituationDetails> {
        return lineSituationsByLineIdApi
            .lineSituationsByLineIdV11(lineId)
            .toResult()
            .onFailure(Timber::e)
            .mapCatching {
                // Runs only when the API result is a success.
                mapper.remoteLineSituationDetailsToDomain(it)
            }
    }

    /**
     * The opt-in covers a BetaApi-marked declaration used in this method.
     */
    @OptIn(BetaApi::class)
    override suspend fun getTrafficLineSituations(): Result<TrafficSituations> {
        return lineSituationsApi
            .lineSituationsV7()
            .toResult()
            .onFailure(Timber::e)
            .mapCatching {
                mapper.remoteSituationsToDomain(it)
            }
    }
}
