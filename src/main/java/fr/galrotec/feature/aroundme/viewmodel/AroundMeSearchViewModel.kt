/*
 * Turns autocompletion search results and suggestion taps for the around-me search screen into a
 * UI state stream and one-shot UI events. The screen sends every input through processAction,
 * which starts a coroutine and routes search results to processResult and item taps to
 * processItemAction. processResult folds each LoadStateData into _stateSearch, flattening the
 * sections into a numbered list of headers and items, and may emit an event that selects the first
 * suggestion. processItemAction maps each kind of tap to a navigation or dialog event on _uiEvent.
 * For a plain selection it also records analytics and calls the selection use case first.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.autocomplete.usecases.SelectSuggestionUseCase
import fr.galrotec.feature.aroundme.model.AutocompletionSuggestionNavExtras
import fr.galrotec.feature.aroundme.model.toNavigationExtras
import fr.galrotec.feature.aroundme.ui.model.AroundMeSearchUiState
import fr.galrotec.feature.aroundme.ui.model.SearchItem
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionIconsToStringConverter
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.SuggestionsConfiguration
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class AroundMeSearchViewModel @Inject constructor(
    private val selectSuggestionUseCase: SelectSuggestionUseCase,
    private val autocompletionIconsToStringConverter: AutocompletionIconsToStringConverter,
    private val aroundMeTracker: AroundMeTracker,
) : ViewModel(), IsAutocompletionConfiguration {

    /**
     * Starts as a loading Success with no items, so the screen shows a spinner until the first
     * search result arrives.
     */
    private val _stateSearch = MutableStateFlow<AroundMeSearchUiState>(
        AroundMeSearchUiState.Success(isLoading = true, searchItems = emptyList()),
    )
    /**
     * With SharingStarted.Lazily, collection of _stateSearch begins only when the first subscriber
     * appears. Until then, readers see the same loading Success used as the initial value.
     */
    internal val stateSearch: StateFlow<AroundMeSearchUiState> = _stateSearch.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        AroundMeSearchUiState.Success(isLoading = true, searchItems = emptyList()),
    )

    /**
     * Has no replay and no buffer. An emit with no collector returns at once and the event is
     * lost. With collectors, emit suspends until each of them has received the event.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * A null action, or any action kind not listed here, falls through to the else branch and
     * produces no event.
     */
    private suspend fun processItemAction(action: AutocompletionSuggestionAction?) {
        when (action) {
            is AutocompletionSuggestionAction.ShowBookmarkActions -> {
                // A ShowBookmarkActions tap is reported to the screen as DeleteBookmark, carrying
                // the same bookmark extras.
                _uiEvent.emit(
                    UiEvent.DeleteBookmark(
                        extras = action.editBookmarkExtras,
                    ),
                )
            }

            is AutocompletionSuggestionAction.ShowHistoryActions -> {
                _uiEvent.emit(
                    UiEvent.ShowHistoryOptions(
                        historyPointId = action.historyPointId,
                        showAddBookmark = action.showAddBookmark,
                    ),
                )
            }

            is AutocompletionSuggestionAction.EmptyHomeWorkBookmarkSelection -> {
                // An empty home or work bookmark slot opens the bookmark editor instead of
                // selecting anything.
                _uiEvent.emit(
                    UiEvent.EditBookmark(
                        extras = action.editBookmarkExtras,
                    ),
                )
            }

            is AutocompletionSuggestionAction.Selection -> {
                // Tracking and the use case run before the navigation event is emitted, so both
                // happen even if no collector receives the event.
                with(action.suggestion) {
                    aroundMeTracker.trackPoiDetailsCardScreenView(this)
                    selectSuggestionUseCase.invoke(this)
                }
                _uiEvent.emit(UiEvent.SelectSuggestion(action.suggestion.toNavigationExtras()))
            }

            else -> Unit
        }
    }

    /**
     * Replaces the whole UI state on each call. searchQuery and fromPoi only decide whether a
     * first-suggestion event is emitted.
     */
    private suspend fun processResult(
        data: LoadStateData<AutocompletionItemSections?>,
        searchQuery: String?,
        fromPoi: Boolean,
    ) {
        when {
            data.loading -> {
                // Keeps the items already shown and only sets isLoading. If the current state is
                // Error or Empty, it starts over with an empty Success.
                _stateSearch.update {
                    (it as? AroundMeSearchUiState.Success)?.copy(isLoading = true)
                        ?: AroundMeSearchUiState.Success(isLoading = true, searchItems = emptyList())
                }
            }

            data.error -> {
                _stateSearch.update {
                    AroundMeSearchUiState.Error
                }
            }

            data.success -> {
                val sections = data.data
                when {
                    // A null payload and a payload whose isEmpty is true both lead to the Empty
                    // state.
                    sections == null || sections.isEmpty -> {
                        _stateSearch.update {
                            AroundMeSearchUiState.Empty
                        }
                    }

                    else -> {
                        // The auto-selection event goes out before the new list is published. It
                        // fires only for a non-empty typed query that did not come from a POI, and
                        // only when the POI-and-address section has at least one item.
                        if (!searchQuery.isNullOrEmpty() && !fromPoi && sections is AutocompletionItemSections.AutocompletionResults) {
                            sections.poiAndAddressSection?.content?.firstOrNull()?.let {
                                _uiEvent.emit(UiEvent.SelectFirstSuggestion(it.sourceKey))
                            }
                        }
                        // Headers are added only for Suggestions sections, never for
                        // AutocompletionResults.
                        val needHeader = sections is AutocompletionItemSections.Suggestions
                        // Numbers items from 1 across all sections and skips headers. For example,
                        // sections with 2 and 3 items give positions 1–5.
                        var counter = 0
                        val list = mutableListOf<SearchItem>()
                        sections.sections.forEach { section ->
                            section.titleId?.let { titleId ->
                                if (needHeader && section.content.isNotEmpty()) {
                                    list.add(SearchItem.Header(title = titleId))
                                }
                            }
                            section.content.forEach { item ->
                                item.subValue?.let {
                                    // Writes the converted text into the item's existing subValue,
                                    // changing the object that the section data holds.
                                    it.text = autocompletionIconsToStringConverter.convert(item)
                                }
                                counter++
                                list.add(
                                    SearchItem.Item(
                                        position = counter,
                                        data = item,
                                    ),
                                )
                            }
                        }
                        // The finished list replaces any previous items, and isLoading is cleared.
                        _stateSearch.update {
                            AroundMeSearchUiState.Success(isLoading = false, searchItems = list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a fixed configuration that does not depend on any state of this view model.
     */
    override fun configureSuggestions(): SuggestionsConfiguration = SuggestionsConfiguration(false)

    fun processAction(action: UiAction) {
        // Each action runs in its own coroutine in viewModelScope. A suspended emit therefore does
        // not block the caller, and the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            when (action) {
                is UiAction.OnSearchResult -> {
                    processResult(action.result, action.searchQuery, action.isFromPoi)
                }

                is UiAction.OnItemAction -> {
                    processItemAction(action.action)
                }

                // Each screen view reports two separate tracker calls.
                UiAction.OnScreenView -> {
                    aroundMeTracker.trackAroundMeSearchScreenView()
                    aroundMeTracker.trackAroundMeSearchScreen()
                }
            }
        }
    }

    /**
     * A plain interface rather than a sealed one, so a when over UiEvent on the collecting side
     * cannot be exhaustive without an else branch.
     */
    interface UiEvent {
        data class SelectFirstSuggestion(val selectedItemKey: Int) : UiEvent

        data class SelectSuggestion(
            val extras: AutocompletionSuggestionNavExtras,
        ) : UiEvent

        data class EditBookmark(val extras: EditBookmarkExtras) : UiEvent

        data class DeleteBookmark(val extras: EditBookmarkExtras) : UiEvent

        data class ShowHistoryOptions(
            val historyPointId: Int,
            val showAddBookmark: Boolean,
        ) : UiEvent
    }

    /**
     * Sealed, so the when in processAction must handle any new action type before it compiles.
     */
    sealed interface UiAction {
        data class OnSearchResult(
            val result: LoadStateData<AutocompletionItemSections?>,
            val searchQuery: String?,
            val isFromPoi: Boolean = false,
        ) : UiAction

        data class OnItemAction(
            val action: AutocompletionSuggestionAction?,
        ) : UiAction

        data object OnScreenView : UiAction
    }
}
