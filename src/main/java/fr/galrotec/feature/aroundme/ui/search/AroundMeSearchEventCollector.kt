/*
 * Turns events from the around-me search view model into effects: navigation events go to the two
 * callbacks, option events open a sheet by writing the shared MutableState, and first-suggestion
 * events go to the autocompletion view model. An instance serves as the collector of the view
 * model's event flow, so events are handled one at a time on the collecting coroutine.
 */
package fr.galrotec.feature.aroundme.ui.search

import androidx.compose.runtime.MutableState

import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.feature.aroundme.model.AutocompletionSuggestionNavExtras
import fr.galrotec.feature.aroundme.viewmodel.AroundMeSearchViewModel
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

import kotlinx.coroutines.flow.FlowCollector

internal class AroundMeSearchEventCollector(
    private val onEditBookmark: (EditBookmarkExtras) -> Unit,
    private val onSelectSuggestion: (AutocompletionSuggestionNavExtras) -> Unit,
    private val autocompletionViewModel: AutocompletionViewModel,
    private val state: MutableState<SearchOptions?>,
) : FlowCollector<AroundMeSearchViewModel.UiEvent> {

    override suspend fun emit(value: AroundMeSearchViewModel.UiEvent) {
        // Each write replaces the state value, so a later option event overrides an earlier one. A
        // delete event whose bookmarkId is null changes nothing.
        when (value) {
            is AroundMeSearchViewModel.UiEvent.DeleteBookmark -> value.extras.bookmarkId?.let { bookmarkId ->
                state.writeOptionsState(SearchOptions(true, OptionsData.BookmarkOption(bookmarkId)))
            }

            is AroundMeSearchViewModel.UiEvent.EditBookmark -> onEditBookmark(value.extras)
            is AroundMeSearchViewModel.UiEvent.SelectSuggestion -> onSelectSuggestion(value.extras)
            is AroundMeSearchViewModel.UiEvent.ShowHistoryOptions -> state.writeOptionsState(
                SearchOptions(
                    true,
                    OptionsData.HistoryOption(
                        historyPointId = value.historyPointId,
                        showAddBookmark = value.showAddBookmark
                    )
                )
            )

            is AroundMeSearchViewModel.UiEvent.SelectFirstSuggestion -> {
                // Selects the given item key for the around-me search origin, passing the fixed
                // value 1.
                autocompletionViewModel.onAutocompletionItemSelection(
                    AutocompletionOrigin.AROUND_ME_SEARCH,
                    value.selectedItemKey,
                    1,
                )
            }
        }
    }

}

/** Shows the options sheet that the event asks for. */
private fun MutableState<SearchOptions?>.writeOptionsState(options: SearchOptions) {
    value = options
}
