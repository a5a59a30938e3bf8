/*
 * Action that clears the PoiSuggestionUiModel selection held in Compose state.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.runtime.MutableState
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel

private class ClearPoiSelectionAction(
    private val selection: MutableState<PoiSuggestionUiModel?>,
) : () -> Unit {
    override fun invoke() {
        clearPoi()
    }

    private fun clearPoi() {
        // Null stands for no selection, and every reader of this state recomposes.
        selection.value = null
    }
}
