/*
 * Resolves a route search's start and end points into coordinates, then writes those coordinates
 * back onto the points. get() looks up both points concurrently on the io context. A MyLocation
 * point asks the device position repository, and a Saved point uses its stored latitude and
 * longitude. It returns Failure if either lookup gives null, otherwise Success holding both
 * positions. update() takes those PointPositions and copies them into the start and end points
 * through updatePosition.
 */
package fr.galrotec.feature.route.search.viewmodel

import androidx.annotation.VisibleForTesting
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.location.DevicePositionRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class PointPositionUseCase @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val devicePositionRepository: DevicePositionRepository
) {

    /**
     * The whole lookup runs on the io context, and both async children belong to this withContext
     * scope, so get() returns only after both have finished.
     */
    suspend fun get(routeSearchData: RouteSearchData): PointPositionUseCaseResult = withContext(coroutineContextProvider.io) {

        // Both lookups are started before either is awaited, so a slow device position lookup for
        // one point overlaps the other point's lookup.
        val startPointDeferred = async { getPointPosition(point = routeSearchData.start) }
        val endPointDeferred = async { getPointPosition(point = routeSearchData.end) }

        val startPointPosition = startPointDeferred.await()
        val endPointPosition = endPointDeferred.await()

        // Either position being null is enough for Failure; no partial result is returned.
        val points = when {
            startPointPosition == null || endPointPosition == null -> {
                Timber.d("[RI] Missing necessary position (start or end) to run route search")
                PointPositionUseCaseResult.Failure
            }
            else -> {
                PointPositions(start = startPointPosition, end = endPointPosition).run { PointPositionUseCaseResult.Success(positions = this) }
            }
        }

        points
    }

    /**
     * A saved point yields a position only when both coordinates are set;
     * otherwise it yields null, which makes get() return Failure.
     */
    @VisibleForTesting
    suspend fun getPointPosition(point: RouteSearchPoint): Position? = when (point) {
        is RouteSearchPoint.MyLocation -> devicePositionRepository.getDevicePosition()
        is RouteSearchPoint.Saved      -> with(point) { if (latitude != null && longitude != null) Position(latitude, longitude) else null }
    }

    /**
     * Meant for the positions from a Success of get() on the same routeSearchData, so start is
     * paired with start and end with end.
     */
    fun update(routeSearchData: RouteSearchData, positions: PointPositions): RouteSearchPoints {
        val startPoint = updatePointPosition(point = routeSearchData.start, pointPosition = positions.start)
        val endPoint = updatePointPosition(point = routeSearchData.end, pointPosition = positions.end)
        return RouteSearchPoints(start = startPoint, end = endPoint)
    }

    /**
     * Unpacks the Position into separate latitude and longitude for the point's own
     * updatePosition.
     */
    @VisibleForTesting
    fun updatePointPosition(point: RouteSearchPoint, pointPosition: Position) = point.updatePosition(pointPosition.latitude, pointPosition.longitude)

    /**
     * Callers must handle both cases, and only Success carries positions to pass to update().
     */
    sealed class PointPositionUseCaseResult {
        data class Success(val positions: PointPositions) : PointPositionUseCaseResult()
        object Failure : PointPositionUseCaseResult()
    }

    data class RouteSearchPoints(val start: RouteSearchPoint, val end: RouteSearchPoint)

    data class PointPositions(val start: Position, val end: Position)
}
