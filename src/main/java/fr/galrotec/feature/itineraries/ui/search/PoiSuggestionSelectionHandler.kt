/*
 * Serves as a suggestion-click callback: it stores the chosen suggestion in Compose state, and
 * each new pick replaces the previous one.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.runtime.MutableState
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel

internal class PoiSuggestionSelectionHandler(
    private val selectedPoiSuggestion: MutableState<PoiSuggestionUiModel?>
) : (PoiSuggestionUiModel) -> Unit {
    override fun invoke(suggestion: PoiSuggestionUiModel) {
        selectedPoiSuggestion.value = suggestion
    }
}
