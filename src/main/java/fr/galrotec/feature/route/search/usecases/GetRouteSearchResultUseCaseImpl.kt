/*
 * Runs one route search as a cold flow: it resolves start and end positions, builds an itinerary
 * request from the search data and the current route filter states, calls the itineraries API and
 * converts the response body into a route search result. On success it also reads the native ad
 * configuration for the road sheet and calls updateRouteSearch with the positions and the result's
 * uuid. Each collection ends with either a single MissingPosition or Failure, an error Complete,
 * or a Success followed by a Complete that wraps it.
 */
package fr.galrotec.feature.route.search.usecases

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domains.lines.repositories.HistoryLineRepository
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.feature.route.search.model.RouteSearchQuery
import fr.galrotec.feature.route.search.repository.RouteSearchToHistoryPointConverter
import fr.galrotec.feature.route.search.viewmodel.GetRouteSearchResultUseCase
import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase
import fr.galrotec.feature.route.search.viewmodel.RouteSearchDataToRemoteQueryItinerariesRequestConverter
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryItinerariesApi
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesV7
import fr.galrotec.library.api.bff.itineraries.mapper.RemoteItinerariesToRouteSearchResultConverter
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.utils.IdGenerator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * The first four constructor properties override members of GetRouteSearchResultUseCase; the rest
 * are private to this implementation.
 */
class GetRouteSearchResultUseCaseImpl @Inject constructor(
    override val routeSearchToHistoryPointConverter: RouteSearchToHistoryPointConverter,
    override val historyPointRepository: HistoryPointRepository,
    override val historyLineRepository: HistoryLineRepository,
    override val pointPositionUseCase: PointPositionUseCase,
    private val itinerariesApi: ItinerariesQueryItinerariesApi,
    private val routeSearchDataToRemoteQueryItinerariesRequestConverter: RouteSearchDataToRemoteQueryItinerariesRequestConverter,
    private val remoteItinerariesToRouteSearchResultConverter: RemoteItinerariesToRouteSearchResultConverter,
    private val routeFiltersRepository: RouteFiltersRepository,
    private val adsConfigRepository: AdsConfigRepository,
) : GetRouteSearchResultUseCase {

    /**
     * Because this uses the flow builder, nothing runs when execute is called; the whole search
     * runs again each time the returned flow is collected.
     */
    override suspend fun execute(data: RouteSearchData): Flow<RouteSearchResult> = flow {
        val positionResult = pointPositionUseCase.get(data)

        val positions = when (positionResult) {
            is PointPositionUseCase.PointPositionUseCaseResult.Success -> {
                positionResult.positions
            }
            is PointPositionUseCase.PointPositionUseCaseResult.Failure -> {
                // Without positions no request can be built, so the flow emits MissingPosition and
                // returns without touching the network.
                emit(RouteSearchResult.MissingPosition)
                return@flow
            }
        }

        val networkResult = queryItineraries(data, positions)

        // Null covers both a request that could not be converted and a transport failure, since
        // queryItineraries maps ApiResult.Failure to null.
        if (networkResult == null) {
            emit(RouteSearchResult.Failure)
            return@flow
        }

        when (networkResult) {
            is ApiResult.Response -> {
                // Non-2xx responses are not treated as Failure; they emit Complete with no result
                // and the error flag set to true.
                if (networkResult.response.isSuccessful) {
                    val rawItineraries = networkResult.response.body()

                    // A null body and a body the converter rejects both end in the Failure emitted
                    // in the else branch; a fresh IdGenerator is paired with the body for each
                    // conversion.
                    val itineraries = rawItineraries?.let {
                        remoteItinerariesToRouteSearchResultConverter.convertOrNull(
                            rawItineraries to IdGenerator(),
                        )
                    }

                    if (itineraries != null) {
                        // The ad config may be null, in which case Success carries a null ad unit
                        // id.
                        val adConfig = adsConfigRepository.getAdConfig(
                            AdIdentifier.ROAD_SHEET_NATIVE_STYLE,
                        )

                        val updatedData = updateRouteSearch(
                            data,
                            positions,
                            itineraries.uuid,
                        )

                        val successResult = RouteSearchResult.Success(
                            updatedData,
                            itineraries,
                            adConfig?.adUnitId,
                        )

                        // Collectors receive two values here: the Success itself, then a Complete
                        // wrapping the same Success with the error flag false.
                        emit(successResult)
                        emit(RouteSearchResult.Complete(successResult, false))
                    } else {
                        emit(RouteSearchResult.Failure)
                    }
                } else {
                    emit(RouteSearchResult.Complete(null, true))
                }
            }

            is ApiResult.Failure -> {
                emit(RouteSearchResult.Failure)
            }
        }
    }

    // Returns null when the request cannot be built or the network call failed.
    private suspend fun queryItineraries(
        routeSearchData: RouteSearchData,
        positions: PointPositionUseCase.PointPositions,
    ): ApiResult<RemoteItinerariesV7>? {
        Timber.d("[RI] Executing route search from ${positions.start} to ${positions.end}")

        // Filter states are read on every search, so a filter change takes effect on the next
        // collection.
        val filters = routeFiltersRepository.getRouteFilterStates()

        val query = RouteSearchQuery(
            routeSearchData,
            positions,
            filters,
        )

        val request = routeSearchDataToRemoteQueryItinerariesRequestConverter
            .convertOrNull(query)

        // A query that cannot be converted is logged and reported as null, the same as a network
        // failure.
        if (request == null) {
            Timber.e("Failed to convert data to query")
            return null
        }

        return when (
            val result = itinerariesApi
                .queryItinerariesV8(request)
        ) {
            is ApiResult.Failure -> {
                Timber.e(result.exception, "Itinerary network call error")
                null
            }
            is ApiResult.Response -> {
                // Non-2xx responses are logged with their status code but still returned, so
                // execute can tell HTTP errors apart from transport failures.
                if (result.response.isSuccessful) {
                    result
                } else {
                    Timber.e("Itinerary network call error with code: ${result.response.code()}")

                    result
                }
            }
        }
    }
}
