/*
 * Stores a Saved route-search point in local history, along with its lines; any other kind of
 * point is ignored. BUS_STOP and NO_HISTORY points return early, so neither the point nor its
 * lines are saved. Other types are converted first, and a point that cannot be converted is only
 * logged.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.data.itineraries.converters.RouteSearchToHistoryPointConverter
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.usecase.SaveHistoryPointUseCase
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import javax.inject.Inject
import timber.log.Timber

class SaveHistoryPointUseCaseImpl @Inject constructor(
    private val historyPointRepository: HistoryPointRepository,
    private val historyLineRepository: HistoryLineRepository,
    private val routeSearchToHistoryPointConverter: RouteSearchToHistoryPointConverter
) : SaveHistoryPointUseCase {

    override suspend fun invoke(routeSearchPoint: RouteSearchPoint) {
        if (routeSearchPoint is RouteSearchPoint.Saved) {
            when (routeSearchPoint.historyPointType) {
                HistoryPoint.Type.BUS_STOP -> {
                    // no need to save bus stop as history point.
                    return
                }

                HistoryPoint.Type.NO_HISTORY -> {
                    // do not save in history point.
                    return
                }

                else -> {
                    val historyPoint: HistoryPoint? =
                        routeSearchToHistoryPointConverter.convertOrNull(routeSearchPoint)
                    if (historyPoint == null) {
                        Timber.d("[RI] Cannot convert route search point to local history point: %s", routeSearchPoint)
                    } else {
                        historyPointRepository.saveHistoryPoint(historyPoint)
                    }
                }
            }

            // Reached even when conversion failed. A null lines list saves nothing, and each mode
            // group is saved with its own repository call.
            routeSearchPoint.lines
                ?.forEach { modeLines ->
                    historyLineRepository.saveHistoryLines(modeLines.lines)
                }
        }
    }
}
