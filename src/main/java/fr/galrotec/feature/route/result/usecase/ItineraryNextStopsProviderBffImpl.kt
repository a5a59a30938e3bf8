/*
 * Queries the next-stops repository for one stop area, line and direction starting at the
 * segment's start time. It then turns the preview into a real-time result, a scheduled result, or
 * null.
 */
package fr.galrotec.feature.route.result.usecase

import fr.galrotec.domain.itineraries.model.nextstops.SegmentNextStopParams
import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.repositories.NextStopsRepository
import fr.galrotec.feature.route.result.model.ItineraryNextStopsResult
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ItineraryNextStopsProviderBffImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nextStopsRepository: NextStopsRepository
) : ItineraryNextStopsProvider {


    /**
     * The segment start time is the lower bound of the query, so departures are looked up from
     * that time onward rather than from the present.
     */
    private suspend fun fetchNextStopsModel(segmentNextStopParams: SegmentNextStopParams): NextStopsModel? {
        return nextStopsRepository.getNextStopsPreview(
            stopAreaId = segmentNextStopParams.stopAreaId,
            lineId = segmentNextStopParams.lineId,
            directionId = segmentNextStopParams.directionId,
            fromDate = segmentNextStopParams.segmentStartTime
        )
    }

    /**
     * Preference order: real-time when enabled and non-empty, otherwise scheduled when non-empty,
     * otherwise null. For example, with real-time enabled, an empty real-time list and two
     * scheduled departures yield Scheduled.
     */
    override suspend fun getNextStops(params: SegmentNextStopParams, isRealTimeEnabled: Boolean): ItineraryNextStopsResult? {
        return withContext(coroutineContextProvider.getIO()){
            val nextStopsModel = fetchNextStopsModel(params)
            if(nextStopsModel != null){
                if (isRealTimeEnabled && nextStopsModel.nextStopsRealTime.isNotEmpty()) {
                    // The time stamp comes from the model's current time, not the device clock.
                    ItineraryNextStopsResult.RealTime(nextStopsModel.currentTime.time, nextStopsModel.nextStopsRealTime)
                } else if (nextStopsModel.nextStopsScheduled.isNotEmpty()) {
                    ItineraryNextStopsResult.Scheduled(nextStopsModel.currentTime.time, nextStopsModel.nextStopsScheduled)
                } else {
                    null
                }
            } else {
                // A null result lets the use case fall back to any result it had cached before.
                null
            }
        }
    }
}
