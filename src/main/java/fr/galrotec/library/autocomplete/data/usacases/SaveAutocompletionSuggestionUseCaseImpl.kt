/*
 * Records a picked autocompletion suggestion in history, off the caller's thread on the IO
 * context. The suggestion is first turned into a history point and saved, if the converter yields
 * one. Stop-area and stop-place suggestions then also have their lines saved to line history.
 */
package fr.galrotec.library.autocomplete.data.usacases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.SaveAutocompletionSuggestionUseCase
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.library.autocomplete.data.converters.AutocompletionSuggestionToHistoryPointConverter
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.BusinessMode

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class SaveAutocompletionSuggestionUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val historyPointRepository: HistoryPointRepository,
    private val historyLineRepository: HistoryLineRepository,
    private val autocompletionSuggestionToHistoryPointConverter: AutocompletionSuggestionToHistoryPointConverter
) : SaveAutocompletionSuggestionUseCase {
    override suspend operator fun invoke(suggestion: AutocompletionSuggestion): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // Any exception from either save becomes a failed Result instead of being thrown, so
            // callers must check the Result.
            runCatching { saveSuggestion(suggestion) }
        }

    private suspend fun saveSuggestion(autocompletionSuggestion: AutocompletionSuggestion) {
        // A null from the converter only skips the point save; lines are still saved below.
        autocompletionSuggestionToHistoryPointConverter.convertOrNull(autocompletionSuggestion)?.let {
            historyPointRepository.saveHistoryPoint(it)
        }
        // This runs after the point save, so a thrown point save means no lines are stored.
        when (autocompletionSuggestion) {
            is AutocompletionSuggestion.StopArea -> saveLines(autocompletionSuggestion.lines)
            is AutocompletionSuggestion.StopPlace -> saveLines(autocompletionSuggestion.lines)
            else -> Unit
        }
    }

    /**
     * Calls saveHistoryLines once per mode group and ignores the mode key. An empty map saves
     * nothing.
     */
    private suspend fun saveLines(lines: Map<BusinessMode, List<Line>>) =
        lines.forEach { (_, lineGroup) ->
            historyLineRepository.saveHistoryLines(lineGroup.map(Line::toHistoryLine))
        }
}
