/*
 * Drives a bookmark menu for one transit station, whose id comes from the navigation route.
 * Collecting the state flow for the first time checks whether the station is bookmarked and
 * publishes an ActionMenu offering ADD or REMOVE. That menu's click callback feeds back through
 * processAction. Adding replaces the menu with AddSuccess, while removing leaves the state alone
 * and emits a one-off Dismiss event.
 */
package fr.galrotec.feature.transit.bookmarks.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.transit.bookmarks.model.TransitBookmark
import fr.galrotec.feature.transit.bookmarks.model.TransitBookmarkAction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TransitBookmarkViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val addBookmarkStationUseCase: AddBookmarkStationUseCase,
    private val removeBookmarkStationUseCase: RemoveBookmarkStationUseCase,
    private val transitTracker: TransitTracker
) : ViewModel() {
    /**
     * Read lazily on first use, which happens inside the launched coroutines, so the route is
     * decoded only once.
     */
    private val transitId by lazy { savedStateHandle.toRoute<TransitBookmark>().transitId }

    private val _transitBookmarkState =
        MutableStateFlow<TransitBookmarkUiState>(TransitBookmarkUiState.Loading)

    // The bookmark state is loaded when the flow is first collected.
    internal val transitBookmarkState: StateFlow<TransitBookmarkUiState> = _transitBookmarkState
        .onStart { initData() }
        .stateIn(viewModelScope, SharingStarted.Lazily, TransitBookmarkUiState.Loading)

    /**
     * There is no replay or buffer, so a Dismiss emitted while nothing collects uiEvent is not
     * kept for later collectors.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    private fun initData() {
        // With SharingStarted.Lazily the upstream starts once and never restarts, so this runs
        // once per ViewModel.
        _transitBookmarkState.update { TransitBookmarkUiState.Loading }

        viewModelScope.launch {
            // A failed check counts as not bookmarked, so the menu then offers ADD.
            val isStationBookmarked = checkBookmarkStationUseCase(transitId).getOrNull() ?: false
            val action = when {
                isStationBookmarked -> TransitBookmarkAction.REMOVE
                else -> TransitBookmarkAction.ADD
            }

            // The callback captures the action computed here. For a bookmarked station, a click
            // sends OnActionClick(REMOVE) and leads to removeTransitBookmark.
            _transitBookmarkState.update {
                TransitBookmarkUiState.ActionMenu(
                    action = action,
                    onActionClick = { processAction(UiAction.OnActionClick(action)) },
                )
            }

            // Tracked only after the menu state has been published, in the same coroutine.
            transitTracker.trackStationDetailsScreen()
        }
    }

    private fun handleTransitBookmarkAction(action: TransitBookmarkAction) {
        when (action) {
            TransitBookmarkAction.ADD -> addTransitBookmark()
            TransitBookmarkAction.REMOVE -> removeTransitBookmark()
        }
    }

    private fun addTransitBookmark() {
        viewModelScope.launch {
            addBookmarkStationUseCase(transitId)
            // Set once the use case returns, without reading its result, and replaces the menu so
            // it cannot be clicked again.
            _transitBookmarkState.update { TransitBookmarkUiState.AddSuccess }
        }
    }

    private fun removeTransitBookmark() {
        viewModelScope.launch {
            removeBookmarkStationUseCase(transitId)
            // Removal ends with an event instead of a new state, so the state stays on the last
            // ActionMenu.
            _uiEvent.emit(UiEvent.Dismiss)
        }
    }

    /**
     * Single entry point for UI intents, including the menu's own callback.
     */
    fun processAction(intent: UiAction) {
        when (intent) {
            is UiAction.OnActionClick -> handleTransitBookmarkAction(intent.action)
        }
    }

    @Stable
    sealed interface TransitBookmarkUiState {
        data object Loading : TransitBookmarkUiState

        data object AddSuccess : TransitBookmarkUiState

        data class ActionMenu(
            val action: TransitBookmarkAction,
            val onActionClick: () -> Unit
        ) : TransitBookmarkUiState
    }

    sealed interface UiAction {
        data class OnActionClick(val action: TransitBookmarkAction) : UiAction
    }

    interface UiEvent {
        data object Dismiss : UiEvent
    }
}
