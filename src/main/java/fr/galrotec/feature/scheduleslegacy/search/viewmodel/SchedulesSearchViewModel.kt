/*
 * Supplies the schedules search screen's autocompletion and suggestion settings, and records a
 * suggestion the user picks. Both settings keep only BRAND and RUBRIC POI types and leave history
 * out. Suggestions still allow customization but not bookmarks.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.SelectSuggestionUseCase
import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.SuggestionsConfiguration
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class SchedulesSearchViewModel @Inject constructor(
    private val selectSuggestionUseCase: SelectSuggestionUseCase,
) : ViewModel(), IsAutocompletionConfiguration {
    /**
     * Place lookups without the history autocompletion. Uses the
     * same POI type list as configureSuggestions.
     */
    override fun configureAutocompletion(): AutocompletionConfiguration {
        return AutocompletionConfiguration(
            autocompleteHistory = false,
            filteredPoiType = listOf(FilteredPoiType.BRAND, FilteredPoiType.RUBRIC),
        )
    }

    /**
     * History and bookmarks are both off, so only customized and POI-filtered suggestions remain.
     */
    override fun configureSuggestions(): SuggestionsConfiguration {
        return SuggestionsConfiguration(
            suggestCustomization = true,
            suggestBookmarks = false,
            suggestHistory = false,
            filteredPoiType = listOf(FilteredPoiType.BRAND, FilteredPoiType.RUBRIC),
        )
    }

    fun saveHistoryPoint(selectedPoint: AutocompletionSuggestion) {
        // The call runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes. The caller gets no result or error back.
        viewModelScope.launch {
            selectSuggestionUseCase(selectedPoint)
        }
    }

}
