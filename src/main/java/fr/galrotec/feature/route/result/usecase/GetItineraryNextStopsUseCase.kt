/*
 * Looks up upcoming departures for every public-transport segment in a list of itineraries and
 * keeps the results in an in-memory cache shared across calls. execute switches to the IO context
 * and collects the distinct stop parameters. For each one, it reuses the cached result while it is
 * younger than the remote-configured refresh time, and otherwise asks the provider. It then merges
 * the new results into the cache, which getResult reads. The real-time flag set by
 * setRealTimeEnabled applies only to fetches made after it changes.
 */
package fr.galrotec.feature.route.result.usecase

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.nextstops.SegmentNextStopParams
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.feature.route.result.model.ItineraryNextStopsResult
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.differenceInSeconds
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class GetItineraryNextStopsUseCase @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val timeRepository: TimeRepository,
    private val nextStopsProvider: ItineraryNextStopsProvider,
    nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository
) {

    /**
     * Read once at construction and compared with an age in seconds, so a change in remote config
     * is not seen by this singleton afterwards.
     */
    private val nextStopRefreshTime = nextStopsRemoteConfigRepository.getNextStopRefreshTime()

    /**
     * Entries are only added or overwritten, never removed; a stored null means the last fetch
     * found nothing and no earlier result existed.
     */
    private val resultsByParams = mutableMapOf<SegmentNextStopParams, ItineraryNextStopsResult?>()
    private var realTimeEnabled = true

    @VisibleForTesting
    fun addResult(nextStopParams: SegmentNextStopParams, nextStopResult: ItineraryNextStopsResult) {
        resultsByParams[nextStopParams] = nextStopResult
    }

    /**
     * Returns only the parameters found in these itineraries, although the cache may also hold
     * entries from earlier calls.
     */
    suspend fun execute(itineraries: List<Itinerary>): Map<SegmentNextStopParams, ItineraryNextStopsResult?> {
        return withContext(coroutineContextProvider.getIO()) {
            val distinctParams = getDistinctNextStopParams(itineraries)
            val paramsWithNextStops = mutableMapOf<SegmentNextStopParams, ItineraryNextStopsResult?>()

            distinctParams.forEach { params ->
                val paramsWithNextStop = getNextStopsIfNecessary(params)
                paramsWithNextStops[paramsWithNextStop.first] = paramsWithNextStop.second
            }

            // The merge runs after the loop, so every freshness check above compares against the
            // cache as it stood before this call.
            resultsByParams.putAll(paramsWithNextStops)
            paramsWithNextStops
        }
    }

    @VisibleForTesting
    fun getDistinctNextStopParams(itineraries: List<Itinerary>): Set<SegmentNextStopParams> {
        val segments = mutableListOf<Segment>()
        // A null segment list adds nothing.
        itineraries.forEach { segments.addAll(it.itinerarySegments.orEmpty()) }
        // Building a set means parameters shared by several itineraries lead to a single lookup or
        // fetch.
        return segments.filterIsInstance<PublicTransportSegment>()
            .mapNotNull { it.details?.nextStopParams }
            .toSet()
    }

    @VisibleForTesting
    suspend fun getNextStopsIfNecessary(params: SegmentNextStopParams): Pair<SegmentNextStopParams, ItineraryNextStopsResult?> {
        val nextStopsResult = resultsByParams[params]
        val lastFetchTime = nextStopsResult?.fetchTime
        val now = timeRepository.now().time
        // A missing entry or missing fetch time counts as expired; with a refresh time of 60, a
        // result 60 seconds old is refetched, while one 59 seconds old is reused.
        val isExpired = lastFetchTime == null || now.differenceInSeconds(lastFetchTime) >= nextStopRefreshTime

        return if (!isExpired) {
            Timber.d("Dernier horaires encore valide :\n > %s\n > %s", params, nextStopsResult)
            Pair(
                params, nextStopsResult
            )
        } else {
            // Uses the real-time flag as it stands now, so a cached real-time result can be
            // replaced by a scheduled one once it expires.
            val newNextStopsResult = nextStopsProvider.getNextStops(params, realTimeEnabled)
            Timber.d("Nouveaux horaires :\n > %s\n > %s", params, newNextStopsResult)
            // Keep the previously cached result when the new fetch returns nothing
            Pair(
                params, newNextStopsResult ?: nextStopsResult
            )
        }
    }

    /**
     * Reads the cache only and never fetches; it returns null when the segment has no details or
     * its parameters were never executed.
     */
    fun getResult(segment: PublicTransportSegment): ItineraryNextStopsResult? {
        return segment.details?.let { details ->
            resultsByParams[details.nextStopParams]
        }
    }

    fun setRealTimeEnabled(isEnabled: Boolean) {
        realTimeEnabled = isEnabled
    }
}
