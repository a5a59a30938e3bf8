/*
 * Holds the suggestion list state: Empty when there is nothing to show, or Success with results
 * grouped by source.
 */
package fr.galrotec.feature.autocomplete.model

import androidx.compose.runtime.Stable
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType

@Stable
sealed interface PoiSuggestionsUiModel {

    data object Empty : PoiSuggestionsUiModel

    /**
     * currentLocationPoiSuggestion may be null, leaving no current-location row while the three
     * lists still apply.
     */
    data class Success(
        val type: PoiSuggestionInputType,
        val currentLocationPoiSuggestion: PoiSuggestionUiModel?,
        val searchPoiSuggestions: List<PoiSuggestionUiModel>,
        val historyPoiSuggestions: List<PoiSuggestionUiModel>,
        val bookmarkPoiSuggestions: List<PoiSuggestionUiModel>
    ) : PoiSuggestionsUiModel
}
