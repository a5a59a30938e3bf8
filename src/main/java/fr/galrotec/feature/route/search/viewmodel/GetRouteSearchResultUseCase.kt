/*
 * Applies computed point positions to a route search and records its start and end points in
 * history. updateRouteSearch asks the PointPositionUseCase for updated points and builds the new
 * search data from them. It then passes the start point and the end point, in that order, through
 * saveHistoryForPoint. That method screens each point with filterSavedPoint and writes to the
 * history point and history line repositories that the implementer supplies.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domains.lines.repositories.HistoryLineRepository
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.feature.route.search.repository.RouteSearchToHistoryPointConverter
import fr.galrotec.feature.route.search.ui.RouteSearchPoint

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

interface GetRouteSearchResultUseCase {

    suspend fun execute(routeSearchData: RouteSearchData): Flow<RouteSearchResult>

    fun getPointPositionUseCase(): PointPositionUseCase

    fun getHistoryPointRepository(): HistoryPointRepository

    fun getHistoryLineRepository(): HistoryLineRepository

    fun getRouteSearchToHistoryPointConverter(): RouteSearchToHistoryPointConverter

    suspend fun updateRouteSearch(
        routeSearchData: RouteSearchData,
        positions: PointPositionUseCase.PointPositions,
        uuid: String? = null
    ): RouteSearchData {
        val routeSearchPoints = getPointPositionUseCase().update(routeSearchData, positions)

        val searchData = routeSearchData.updateStartEndPoints(
            uuid,
            routeSearchPoints.start,
            routeSearchPoints.end
        )
        // History is written only after the new search data is built, with start saved before end.
        // The returned value is the data built above and nothing the saves produce.
        saveHistoryForPoint(routeSearchPoints.start)
        saveHistoryForPoint(routeSearchPoints.end)
        return searchData
    }

    private fun filterSavedPoint(point: RouteSearchPoint): RouteSearchPoint.Saved? {
        if (point !is RouteSearchPoint.Saved) return null

        // Saved points of type BUS_STOP or NO_HISTORY are left out, so only saved points of other
        // types reach the repositories.
        if (point.type in arrayOf(HistoryPoint.Type.BUS_STOP, HistoryPoint.Type.NO_HISTORY)) {
            return null
        }

        return point
    }

    private suspend fun saveHistoryForPoint(point: RouteSearchPoint) {
        val savedPoint = filterSavedPoint(point) ?: return

        // Save to history points
        val localPoint = getRouteSearchToHistoryPointConverter().convertOrNull(savedPoint)
        // A point that cannot be converted is only logged at debug level and skips the history
        // point save, but processing continues.
        if (localPoint == null) {
            Timber.d("[RI] Cannot convert route search point to local history point: %s", point)
        } else {
            getHistoryPointRepository().saveHistoryPoint(localPoint)
        }
        // The point's lines are saved even when the conversion above failed. A null lines list
        // saves nothing.
        savedPoint.lines?.forEach {
            getHistoryLineRepository().saveHistoryLines(it.lines)
        }
    }

}
