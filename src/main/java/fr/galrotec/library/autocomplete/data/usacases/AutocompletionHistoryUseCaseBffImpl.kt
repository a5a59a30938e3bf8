/*
 * Streams history suggestions from one of two repository queries, chosen by whether a search term
 * is given. Each emitted list of history points goes through the injected conversion use case.
 * Each converted point is then wrapped with its history point's id.
 */
package fr.galrotec.library.autocomplete.data.usacases

import fr.galrotec.domain.autocomplete.AutocompletionCurrent
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase
import fr.galrotec.domain.autocomplete.usecases.PointToAutocompletionSuggestionUseCase
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class AutocompletionHistoryUseCaseBffImpl @Inject constructor(
    private val historyPointRepository: HistoryPointRepository,
    @AutocompletionCurrent
    private val pointToAutocompletionSuggestionUseCase: PointToAutocompletionSuggestionUseCase,
) : AutocompletionHistoryUseCase {

    override suspend operator fun invoke(param: String?): Flow<List<AutocompletionSuggestion.History>> {
        // A null param selects the last-entries query capped at historySuggestionMax; any non-null
        // param goes to the text search over history points that are not bookmarked.
        return (
                param?.let { remainingText ->
                    historyPointRepository.getHistoryPointListNotBookmarked(
                        searchedText = remainingText,
                    )
                } ?: historyPointRepository.getLastEntriesHistoryPointList(
                    nbLastEntries = historySuggestionMax,
                )
                ).map { historyPointList ->
                historyPointList.mapNotNull { historyPoint ->
                    pointToAutocompletionSuggestionUseCase.invoke(historyPoint)
                        .getOrNull()
                        ?.let {
                            // Reached only when getOrNull gives a value; other points are dropped
                            // by mapNotNull, so the emitted list can be shorter than the
                            // repository's. The id comes from the history point itself.
                            AutocompletionSuggestion.History(
                                id = historyPoint.id,
                                point = it,
                            )
                        }
                }
            }
    }
}
