/*
 * Builds autocomplete history suggestions from stored history points. The use case picks either a
 * query-based stream of points or a stream of recent entries. For each emission, it loads each
 * point's lines per business mode and converts the point into a suggestion. Points that fail while
 * loading or converting are logged and dropped.
 */
package fr.galrotec.data.autocomplete.usacases

import fr.galrotec.data.autocomplete.converters.toHistorySuggestion
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.GetHistorySuggestionsUseCase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.library.core.domain.models.BusinessMode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class GetHistorySuggestionsUseCaseImpl @Inject constructor(
    private val historyLineRepository: HistoryLineRepository,
    private val historyPointRepository: HistoryPointRepository
) : GetHistorySuggestionsUseCase {

    /**
     * Makes one repository call per mode, passing that mode's line ids. A point with null lines
     * yields an empty map, and if a mode repeats, the last entry wins.
     */
    private suspend fun HistoryPoint.loadHistoryLinesByMode(): Map<BusinessMode, List<HistoryLine>> {
        return lines?.associate { (mode, historyLines) ->
            mode to historyLineRepository.getHistoryLines(historyLines.map { it.lineId })
        } ?: emptyMap()
    }

    /**
     * Return a flow of history suggestions matching the query, or of the last history entries when no query is given
     */
    override suspend fun invoke(params: GetHistorySuggestionsUseCase.Params): Flow<List<AutocompletionSuggestion.History>> {

        // The historySuggestionMax cap applies only when no query is given.
        val historyPoints: Flow<List<HistoryPoint>> = params.query?.let { query ->
            historyPointRepository.getHistoryPointListNotBookmarked(query, params.filteredPoiType)
        } ?: historyPointRepository.getLastEntriesHistoryPointList(
            params.historySuggestionMax,
            params.filteredPoiType
        )

        // Lines are fetched again for every point on each upstream emission.
        return historyPoints.map { elements ->
            elements.mapNotNull { historyPoint ->
                try {
                    historyPoint.toHistorySuggestion(
                        historyPoint.loadHistoryLinesByMode()
                    )
                } catch (e: Throwable) {
                    Timber.e(e)
                    // Returning null lets mapNotNull drop only the failing point, keeping the rest
                    // of the list.
                    null
                }
            }
        }
    }

}
