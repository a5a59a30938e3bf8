/*
 * Configures the shared autocompletion screen for schedules search through
 * IsAutocompletionConfiguration and saves the suggestion the user picks into history. The
 * configuration methods build a new value on each call and keep no state.
 */
package fr.galrotec.feature.schedules.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.SaveAutocompletionSuggestionUseCase
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.SuggestionsConfiguration

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesSearchViewModel @Inject constructor(
    private val saveAutocompletionSuggestionUseCase: SaveAutocompletionSuggestionUseCase,
) : ViewModel(),
    IsAutocompletionConfiguration {

    /**
     * Suggestion details are hidden, and the search uses the dynamic animation.
     */
    override fun configureAutocompletion(): AutocompletionConfiguration = AutocompletionConfiguration(
        showDetails = false,
        searchWithDynamicAnimation = true,
    )

    override fun configureSuggestions(): SuggestionsConfiguration = SuggestionsConfiguration(
        false,
        false,
        true,
    )

    /**
     * Fire-and-forget: the save runs in viewModelScope, nothing is returned to the caller, and it
     * is cancelled if the ViewModel is cleared before it completes.
     */
    fun saveHistoryPoint(selectedPoint: AutocompletionSuggestion) {
        viewModelScope.launch {
            saveAutocompletionSuggestionUseCase(selectedPoint)
        }
    }
}
