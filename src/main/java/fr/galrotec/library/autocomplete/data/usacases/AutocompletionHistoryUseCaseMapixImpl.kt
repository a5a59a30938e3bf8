/*
 * Turns stored history points into history suggestions for autocompletion, as a flow that re-emits
 * whenever the repository flow does. A non-null query reads the non-bookmarked history points for
 * that query, and a null one reads the latest entries up to a maximum. For each emitted list, the
 * ids of its stop-area entries are used to fetch stop points, and those stop points are pushed
 * into the injected converter before any entry is converted.
 */
package fr.galrotec.library.autocomplete.data.usacases

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.autocomplete.AutocompletionLegacy
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase
import fr.galrotec.domain.autocomplete.usecases.PointToAutocompletionSuggestionUseCase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.library.autocomplete.data.repositories.AutocompletionStopPointsRepository
import fr.galrotec.library.core.extension.toApixId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

@Deprecated("Use AutocompletionHistoryUseCaseBffImpl instead")
class AutocompletionHistoryUseCaseMapixImpl @Inject constructor(
    private val historyPointRepository: HistoryPointRepository,
    private val stopPointsRepository: AutocompletionStopPointsRepository,
    @AutocompletionLegacy private val pointToSuggestionUseCase: PointToAutocompletionSuggestionUseCase
) : AutocompletionHistoryUseCase {

    override suspend operator fun invoke(param: String?): Flow<List<AutocompletionSuggestion.History>> {
        val flowHistoryPoints = if (param != null) {
            historyPointRepository.getHistoryPointListNotBookmarked(param)
        } else {
            historyPointRepository.getLastEntriesHistoryPointList(getHistorySuggestionMax())
        }
        return flowHistoryPoints.map { historyPoints ->
            /** Get StopPoint needed for the stopAreas before */
            val stopAreaIds = getStopAreaIdsFromHistoryPoint(historyPoints)
            val stopPoints = stopPointsRepository.getStopPoints(stopAreaIds)
            /** Convert to StopPoints to AutocompletionSuggestion */
            pointToSuggestionUseCase.setStopPoints(stopPoints)
            // An entry whose conversion fails is left out, so the result can be shorter than the
            // history list. Each suggestion keeps its history point's id.
            historyPoints.mapNotNull {
                pointToSuggestionUseCase(it).getOrNull()?.let { suggestion ->
                    AutocompletionSuggestion.History(it.id, suggestion)
                }
            }
        }
    }

    /** Get all stopArea ids of StopArea Entries in AutocompleteHistory **/
    @VisibleForTesting
    fun getStopAreaIdsFromHistoryPoint(historyPointEntities: List<HistoryPoint>): IntArray {
        // Only stop-area entries count here, and any origin id that toApixId maps to null is
        // skipped. An empty or stop-area-free list gives an empty array.
        return historyPointEntities
            .filter { it.type == HistoryPoint.Type.STOP_AREA }
            .mapNotNull { it.originId.toApixId() }
            .toIntArray()
    }
}
