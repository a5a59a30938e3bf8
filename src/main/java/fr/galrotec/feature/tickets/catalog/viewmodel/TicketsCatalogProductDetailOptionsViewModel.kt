/*
 * Builds the option rows for a ticket product detail options screen from navigation arguments held
 * in saved state, and turns user intents into tracking calls or one-off navigation events. Each
 * row's action feeds back into sendIntent as a UserSelection carrying that row's arguments. That
 * intent then leaves as a NavigateBackWithSelectedId event on uiEvent.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.model.ProductDetailSelectionOptionUiState
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsCatalogProductDetailOptionsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val ticketsCatalogTracker: TicketsCatalogTracker,
) : ViewModel() {
    /**
     * A missing "options" entry gives an empty array, so the screen shows no rows.
     */
    val options = savedStateHandle.get<Array<ProductDetailOptionsArgs>>("options").orEmpty()
    val initialUiState = options
        .map {
            ProductDetailSelectionOptionUiState(
                id = it.id,
                quantity = it.quantity,
                title = it.label,
                trailingText = it.price.toString(),
                isSelected = it.isSelected,
                action = { sendIntent(UiAction.UserSelection(it)) },
            )
        }
    /**
     * Only ever holds initialUiState here, since nothing in this class assigns a new value.
     */
    private val _uiState: MutableStateFlow<List<ProductDetailSelectionOptionUiState>> = MutableStateFlow(initialUiState)
    /**
     * Lazily starts collecting at the first subscriber, and the initial value lets readers see the
     * rows before that.
     */
    val uiState: StateFlow<List<ProductDetailSelectionOptionUiState>> = _uiState
        .stateIn(viewModelScope, SharingStarted.Lazily, initialUiState)

    /**
     * With no replay or buffer, an event emitted while nobody collects uiEvent is dropped.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.ScreenShown -> {
                    // Needs at least one option, because first() throws on an empty array.
                    if (options.first().type == ProductDetailOptionsArgs.OptionType.QTY) {
                        ticketsCatalogTracker.trackCatalogBuyTicketQuantityScreenView()
                    }
                }

                is UiAction.UserSelection -> {
                    _uiEvent.emit(UiEvent.NavigateBackWithSelectedId(selectedOption = intent.selectedOption))
                }
            }
        }
    }

    sealed interface UiAction {
        data object ScreenShown : UiAction
        data class UserSelection(val selectedOption: ProductDetailOptionsArgs) : UiAction
    }

    sealed interface UiEvent {
        data class NavigateBackWithSelectedId(val selectedOption: ProductDetailOptionsArgs) : UiEvent
    }
}
