/*
 * Records a chosen autocomplete suggestion in history. The suggestion is first converted to a
 * history point and saved if conversion yields one. For stop areas and stop places, every line
 * they carry is also saved as history lines. invoke runs this work on the provider's default
 * context and returns the outcome as a Result instead of throwing.
 */
package fr.galrotec.data.autocomplete.usacases

import fr.galrotec.domain.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverter
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.SelectSuggestionUseCase
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SelectSuggestionUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val historyPointRepository: HistoryPointRepository,
    private val historyLineRepository: HistoryLineRepository,
    private val autocompletionSuggestionToHistoryPointConverter: AutocompletionSuggestionToHistoryPointConverter
) : SelectSuggestionUseCase {

    private suspend fun saveSuggestion(suggestion: AutocompletionSuggestion) {
        // When convertOrNull returns null, no history point is saved, but the line saving below
        // still runs.
        autocompletionSuggestionToHistoryPointConverter.convertOrNull(suggestion)?.also { historyPoint ->
            historyPointRepository.saveHistoryPoint(historyPoint)
        }

        when (suggestion) {
            is AutocompletionSuggestion.StopArea -> {
                // The values of lines are lists, and flatten joins them into one list. For
                // example, entries holding 2 and 3 lines give 5 lines, and a line that appears
                // under two keys is kept twice.
                saveLines(suggestion.lines.values.flatten())
            }
            is AutocompletionSuggestion.StopPlace -> {
                saveLines(suggestion.lines.values.flatten())
            }

            // No lines are saved for the other suggestions
            is AutocompletionSuggestion.Address -> Unit
            is AutocompletionSuggestion.StaticPoi -> Unit
            is AutocompletionSuggestion.BrandPoi -> Unit
            is AutocompletionSuggestion.RubricPoi -> Unit
            is AutocompletionSuggestion.BicycleStation -> Unit
            is AutocompletionSuggestion.Bookmark -> Unit
            is AutocompletionSuggestion.CarStation -> Unit
            is AutocompletionSuggestion.EventPlace -> Unit
            is AutocompletionSuggestion.History -> Unit
            AutocompletionSuggestion.MyLocation -> Unit
            is AutocompletionSuggestion.CurrentLocation -> Unit
            is AutocompletionSuggestion.Place -> Unit
        }
    }

    /**
     * Every line is converted first and then saved in a single repository call, so an empty input
     * still reaches saveHistoryLines with an empty list.
     */
    private suspend fun saveLines(lines: List<Line>) {
        val historyLines = lines.map { line ->
            line.toHistoryLine()
        }

        historyLineRepository.saveHistoryLines(historyLines)
    }

    /**
     * Anything thrown by conversion or either repository becomes Result.failure. If the history
     * point was already saved when line saving fails, that point stays saved.
     */
    override suspend fun invoke(suggestion: AutocompletionSuggestion) = withContext(coroutineContextProvider.default) {
        try {
            saveSuggestion(suggestion)
            Result.success(Unit)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
    }
}
