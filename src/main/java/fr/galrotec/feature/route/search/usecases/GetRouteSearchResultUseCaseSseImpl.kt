/*
 * Turns a route search into a cold stream of results. It resolves the start and end positions
 * first, builds a stream request from the search data, positions and current filter states, and
 * then merges each streamed chunk into the response gathered so far before converting it to
 * itineraries. Every chunk that converts is emitted as a Success carrying refreshed search data
 * and the native ad unit id. The stream's end states map to NoResult, Complete or Failure, and
 * Complete carries the last Success seen.
 */
package fr.galrotec.feature.route.search.usecases

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchResultUseCase
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.feature.route.search.model.RouteSearchQuery
import fr.galrotec.feature.route.search.repository.RouteSearchToHistoryPointConverter
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase
import fr.galrotec.feature.route.search.viewmodel.RouteSearchDataToRemoteItinerariesStreamRequestConverter
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamLineV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTagStructureV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV3
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2
import fr.galrotec.library.api.bff.itineraries.mapper.RemoteItinerariesStreamToRouteSearchResultConverter
import fr.galrotec.library.core.utils.IdGenerator
import fr.galrotec.library.itinerary.data.model.ResultItineraryStream
import fr.galrotec.library.itinerary.data.repository.ItinerariesStreamRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import javax.inject.Inject

class GetRouteSearchResultUseCaseSseImpl @Inject constructor(
    private val historyPointConverter: RouteSearchToHistoryPointConverter,
    private val historyPointRepository: HistoryPointRepository,
    private val historyLineRepository: HistoryLineRepository,
    private val pointPositionUseCase: PointPositionUseCase,
    private val itinerariesStreamRepository: ItinerariesStreamRepository,
    private val requestConverter: RouteSearchDataToRemoteItinerariesStreamRequestConverter,
    internal val resultConverter: RemoteItinerariesStreamToRouteSearchResultConverter,
    private val routeFiltersRepository: RouteFiltersRepository,
    internal val adsConfigRepository: AdsConfigRepository,
) : GetRouteSearchResultUseCase {
    /**
     * Positions are resolved once, before the flow is built; if they fail, the caller gets a
     * single MissingPosition and no request is made.
     */
    override suspend fun invoke(param: RouteSearchData): Flow<RouteSearchResult> =
        when (val positionsResult: PointPositionUseCase.PointPositionUseCaseResult = pointPositionUseCase.get(param)) {
            is PointPositionUseCase.PointPositionUseCaseResult.Success -> {
                val positions: PointPositionUseCase.PointPositions = positionsResult.positions
                // Created once per invoke call and passed to every chunk conversion made by the
                // returned flow.
                val idGenerator = IdGenerator()
                flow {
                    // These accumulators live inside the flow block, so each new collection starts
                    // from an empty merge.
                    var lastStream: RemoteItinerariesStreamV3? = null
                    var lastSuccess: RouteSearchResult.Success? = null
                    queryItineraries(param, positions).collect { result ->
                        when (result) {
                            is ResultItineraryStream.Success -> {
                                // The converter always sees the whole response so far, not just
                                // this chunk: a first chunk with 2 itineraries followed by one
                                // with 3 is converted as 5.
                                val newStream: RemoteItinerariesStreamV3 = mergeStreams(lastStream, result.data)
                                lastStream = newStream
                                val itineraries: Itineraries? = resultConverter.convertOrNull(newStream to idGenerator)
                                // A chunk that fails to convert emits nothing, but it has already
                                // been merged into lastStream, so later chunks still include its
                                // data.
                                if (itineraries != null) {
                                    // The ad config is read again for each emitted Success.
                                    val adUnitId: String? = adsConfigRepository.getAdConfig(AdIdentifier.ROAD_SHEET_NATIVE_STYLE)?.adUnitId
                                    val success: RouteSearchResult.Success = RouteSearchResult.Success(
                                        routeSearchData = updateRouteSearch(param, positions, itineraries.uuid),
                                        itinerariesDomain = itineraries,
                                        nativeAdConfigId = adUnitId,
                                    )

                                    lastSuccess = success
                                    emit(success)
                                }
                            }
                            ResultItineraryStream.NoResult -> emit(RouteSearchResult.NoResult)
                            // A stream error ends with Complete marked withError and no result,
                            // dropping any earlier Success.
                            ResultItineraryStream.Error -> emit(RouteSearchResult.Complete(result = null, withError = true))
                            // lastSuccess is still null here if no chunk has converted yet.
                            ResultItineraryStream.Complete -> emit(RouteSearchResult.Complete(lastSuccess, withError = false))
                            ResultItineraryStream.Failure -> emit(RouteSearchResult.Failure)
                        }
                    }
                }
            }
            is PointPositionUseCase.PointPositionUseCaseResult.Failure -> {
                flowOf(RouteSearchResult.MissingPosition)
            }
        }

    internal suspend fun queryItineraries(
        routeSearchData: RouteSearchData,
        positions: PointPositionUseCase.PointPositions,
    ): Flow<ResultItineraryStream> {
        Timber.d("[RI] Executing route search from %s to %s", positions.start, positions.end)
        val routeFilterStates = routeFiltersRepository.getRouteFilterStates()
        // Filter states are read each time a query runs, so the request reflects filters as they
        // are when the flow is collected.
        val converted: RemoteItinerariesStreamRequestV1? = requestConverter.convertOrNull(RouteSearchQuery(routeSearchData, positions, routeFilterStates))
        if (converted == null) {
            Timber.e("Failed to convert data to query")
            // An empty flow makes invoke's flow finish without emitting anything, not even
            // Complete or Failure.
            return emptyFlow()
        }

        return itinerariesStreamRepository.queryItinerariesStream(converted)
    }

    // Appends the new chunk's itineraries and adds only the providers, lines and tags not seen yet.
    private fun mergeStreams(lastStream: RemoteItinerariesStreamV3?, result: RemoteItinerariesStreamV3) =
        lastStream?.let {
            // Copying from the new chunk keeps its other fields. Earlier itineraries stay ahead of
            // the new ones.
            result.copy(
                itineraries = it.itineraries + result.itineraries,
                providers = mergeDistinctBy(it.providers, result.providers, RemoteProviderV2::id),
                lines = mergeDistinctBy(it.lines, result.lines, RemoteItineraryStreamLineV1::id),
                tags = mergeDistinctBy(it.tags, result.tags, RemoteItineraryStreamTagStructureV1::id),
            )
        } ?: result

    /**
     * Keeps every item of list, including its own repeats. It then adds items from list1 whose key
     * has not been seen, and the first one wins. For example, keys [a, b] merged with [b, c, c]
     * give [a, b, c].
     */
    private fun <T, K> mergeDistinctBy(list: List<T>, list1: List<T>, selector: (T) -> K): List<T> {
        val merged: MutableList<T> = list.toMutableList()
        val selected = list.map(selector).toMutableSet()
        list1.forEach {
            val key: K = selector(it)
            if (selected.add(key)) {
                merged.add(it)
            }
        }

        return merged
    }

    private suspend fun saveSearchPoint(point: RouteSearchPoint) {
        // Only saved points are written to history, and bus stops and points of the no-history
        // type are skipped.
        if (point !is RouteSearchPoint.Saved ||
            point.type == HistoryPoint.Type.BUS_STOP ||
            point.type == HistoryPoint.Type.NO_HISTORY
        ) {
            return
        } else {
            // A point that cannot be converted is only logged, and its lines are still saved
            // below.
            historyPointConverter.convertOrNull(point)
                ?.let { historyPointRepository.saveHistoryPoint(it) }
                ?: Timber.d("[RI] Cannot convert route search point to local history point: %s", point)

            point.lines?.forEach { line ->
                historyLineRepository.saveHistoryLines(line.lines)
            }
        }
    }

    /**
     * Runs for every converted chunk, so the start and end points are saved to history again with
     * each emitted Success.
     */
    @VisibleForTesting
    internal suspend fun updateRouteSearch(
        routeSearchData: RouteSearchData,
        positions: PointPositionUseCase.PointPositions,
        uuid: String? = null,
    ): RouteSearchData =
        with(pointPositionUseCase.update(routeSearchData, positions)) {
            // The start and end points from pointPositionUseCase.update replace those in the
            // search data. They are saved only after the new data has been built.
            routeSearchData.updateStartEndPoints(uuid, start, end).also {
                saveSearchPoint(start)
                saveSearchPoint(end)
            }
        }
}
