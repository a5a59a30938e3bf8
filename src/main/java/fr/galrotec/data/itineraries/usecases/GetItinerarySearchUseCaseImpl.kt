/*
 * Turns an ItinerarySearchData request into a stream of ItinerarySearchResult values. Both
 * endpoints are first resolved to coordinates, falling back to the device position for a
 * MyLocation point that has none. An unresolved endpoint yields MissingPosition, identical
 * endpoints yield OriginIsDestination, and otherwise the repository's itinerary stream is
 * re-emitted. The instance is a registered location listener only while the device position is
 * read.
 */
package fr.galrotec.data.itineraries.usecases

import android.location.Location
import fr.galrotec.domain.itineraries.model.ItinerarySearchData
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchError
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchQuery
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.repository.ItinerarySearchRepository
import fr.galrotec.domain.itineraries.usecase.GetItinerarySearchUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.DevicePositionRepository
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationListener
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetItinerarySearchUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val itinerarySearchRepository: ItinerarySearchRepository,
    private val fineGeoLocationManager: FineGeoLocationManager,
    private val devicePositionRepository: DevicePositionRepository,
) : GetItinerarySearchUseCase, LocationListener {

    /**
     * Nothing runs until the flow is collected. Because of flowOn, all upstream work, including
     * the device position lookup, runs on the io context.
     */
    override suspend operator fun invoke(data: ItinerarySearchData): Flow<ItinerarySearchResult> {
        return flow {
            val startPoint = data.start.toItinerarySearchPoint()
            val endPoint = data.end.toItinerarySearchPoint()
            when {
                startPoint != null && endPoint != null -> {
                    // Equal resolved points end the flow with one failure and no repository query.
                    if (startPoint == endPoint) {
                        emit(ItinerarySearchResult.Failure(ItinerarySearchError.OriginIsDestination.INSTANCE))
                    } else {
                        emitAll(queryItineraries(data, startPoint, endPoint))
                    }
                }
                else -> emit(ItinerarySearchResult.Failure(ItinerarySearchError.MissingPosition.INSTANCE))
            }
        }.flowOn(coroutineContextProvider.io)
    }

    /**
     * Both listener callbacks ignore their input; the position comes from DevicePositionRepository
     * instead.
     */
    override fun onLocationUpdate(location: Location) {}

    override fun onLocationProviderStatusChange(enabled: Boolean) {}

    private fun queryItineraries(
        data: ItinerarySearchData,
        startPoint: ItinerarySearchPoint,
        endPoint: ItinerarySearchPoint,
    ): Flow<ItinerarySearchResult> {
        val query = ItinerarySearchQuery(
            startPoint,
            endPoint,
            data.timeOption,
            data.modeFilters,
            data.modeFilters.hasAccessibilityOption(),
            data.excludedStationsIds,
            data.excludedLinesIds
        )
        return itinerarySearchRepository.queryItinerariesStream(query)
    }

    /**
     * Sent as a separate flag in the query: true only if a selected AccessibilityOption is
     * present, false for an empty list.
     */
    private fun List<RouteModeOption>.hasAccessibilityOption(): Boolean =
        any { it is RouteModeOption.AccessibilityOption && it.selected }

    /**
     * The id and type are read first. If coordinates cannot be resolved, it returns null without
     * building a point, and invoke turns that into MissingPosition.
     */
    internal suspend fun RouteSearchPoint.toItinerarySearchPoint(): ItinerarySearchPoint? {
        return ItinerarySearchPoint(
            getSearchPointId(),
            getSearchPointType(),
            resolveCoordinates() ?: return null
        )
    }

    private suspend fun RouteSearchPoint.resolveCoordinates(): LatLng? =
        when {
            // Explicit coordinates win even for MyLocation. If hasCoordinates is true but latitude
            // or longitude is null, error throws IllegalStateException inside the flow.
            hasCoordinates() -> LatLng(
                latitude ?: error("Required value was null."),
                longitude ?: error("Required value was null."),
            )
            this is RouteSearchPoint.MyLocation -> resolveMyLocation()
            else -> null
        }

    private suspend fun resolveMyLocation(): LatLng? {
        // Unregister sits in finally, so the listener is removed even when the lookup throws or is
        // cancelled. A null device position yields null.
        fineGeoLocationManager.register(this)
        return try {
            devicePositionRepository.getDevicePosition()?.let { location ->
                LatLng(location.latitude, location.longitude)
            }
        } finally {
            fineGeoLocationManager.unregister(this)
        }
    }
}
