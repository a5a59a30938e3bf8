/*
 * Drives the purchase history screen: the first collection of uiState fires an Init intent, which
 * loads the history through the use case and turns the result into a UiState. The UiState holds a
 * list, an empty screen or an error screen. Every user input comes back through sendIntent,
 * including the callbacks built into list items and screen buttons. Navigation goes out as
 * one-shot UiEvent values on uiEvent. Each load first resets the state to the shared loading
 * value, so a retry never shows an outdated list or error.
 */
package fr.galrotec.feature.tickets.history.viewmodel

import android.content.Context

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.usecases.history.GetPurchaseHistoryUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.mapper.toUiModel
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker
import fr.galrotec.library.core.model.TextContent

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class TicketsHistoryViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getPurchaseHistoryUseCase: GetPurchaseHistoryUseCase,
    private val tracker: TicketsHistoryTracker,
) : ViewModel() {

    /**
     * Also reused by loadHistory as the reset value, so that only the loading slot is set when a
     * fetch starts.
     */
    private val initialState: UiState =
        UiState(
            loading = PurchaseHistoryUiState.Loading(),
        )

    private val _uiState = MutableStateFlow<UiState>(initialState)
    /**
     * With SharingStarted.Lazily the upstream starts on the first subscriber and then stays active
     * for the whole viewModelScope, so onStart, and with it the automatic load, runs only once;
     * later reloads come from the retry button.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            sendIntent(UiAction.Init)
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            initialState,
        )

    /**
     * With no replay, an event emitted before anything collects uiEvent is not delivered to a
     * later collector.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent
        .shareIn(viewModelScope, SharingStarted.Lazily, replay = 0)

    /**
     * The screen is chosen by which slots are non-null. After a load, loading is cleared and at
     * most one of purchases, empty or error is set.
     */
    @Stable
    data class UiState(
        val loading: PurchaseHistoryUiState.Loading? = null,
        val purchases: PurchaseHistoryUiState.History? = null,
        val empty: PurchaseHistoryUiState.EmptyUiState? = null,
        val error: PurchaseHistoryUiState.ErrorUiState? = null,
    )

    sealed interface UiAction {
        data object Init : UiAction

        data object Quit : UiAction

        data class PurchaseClicked(val purchase: TicketsHistoryItemUiModel) : UiAction
    }

    sealed interface UiEvent {
        data class NavigateToDetail(val purchase: TicketsHistoryItemUiModel) : UiEvent

        data object NavigateUp : UiEvent
    }

    /**
     * Each call launches its own coroutine, so the caller never suspends. Two Init intents in a
     * row start two loads, and whichever finishes last writes the final state.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.Init -> {
                    loadHistory()
                }

                UiAction.Quit -> _uiEvent.emit(UiEvent.NavigateUp)

                is UiAction.PurchaseClicked -> {
                    // The price is tracked before navigation is requested, so the tracking call
                    // happens even if no one is collecting uiEvent.
                    tracker.trackOpenDetailClickEvent(intent.purchase.price)
                    _uiEvent.emit(UiEvent.NavigateToDetail(intent.purchase))
                }
            }
        }
    }

    /**
     * Runs inside a coroutine launched by sendIntent; the result is either a history value or a
     * use-case error, and only one of the onRight or onLeft branches acts on it.
     */
    private suspend fun loadHistory() {
        // Reset to the initial loading state
        _uiState.update { initialState }

        val result = getPurchaseHistoryUseCase()
        result.onRight { contractsHistory ->
            val purchases = if (contractsHistory.totalElements != 0) {
                contractsHistory.purchases.mapNotNull { it.toUiModel() }
            } else {
                null
            }
            // Builds purchases and empty from the same total. A total of 0 gives only the empty
            // screen, and a non-zero total with at least one mapped item gives only the list. A
            // non-zero total with no mapped items leaves both null.
            _uiState.update {
                it.copy(
                    loading = null,
                    purchases = if (
                        contractsHistory.totalElements == 0 ||
                        purchases.isNullOrEmpty()
                    ) {
                        null
                    } else {
                        // The history-open event is tracked only in the branch that sets a
                        // non-empty list.
                        tracker.trackOpeningHistoryScreen()
                        PurchaseHistoryUiState.History(purchases)
                    },
                    empty = if (contractsHistory.totalElements == 0) {
                        // The empty-list event is tracked only when the total is 0, which is also
                        // the case that builds the empty menu.
                        tracker.trackOpeningHistoryEmptyListScreen()
                        // The single button on the empty screen sends Quit, which ends up as
                        // NavigateUp on uiEvent.
                        PurchaseHistoryUiState.EmptyUiState.Menu(
                            primaryButton = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(
                                        R.string.tickets_history_empty_button,
                                    ),
                                ),
                                onClick = {
                                    sendIntent(UiAction.Quit)
                                },
                            ),
                        )
                    } else {
                        null
                    },
                )
            }
        }
        result.onLeft { error ->
            _uiState.update {
                // Generic and network errors both offer cancel (Quit) and retry (Init). A token
                // error shows a generic screen whose only button is cancel, placed in the primary
                // slot, with no retry.
                val uiError = when (error) {
                    is GetPurchaseHistoryUseCase.Errors.Error -> PurchaseHistoryUiState.ErrorUiState.Generic(
                        secondaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(R.string.common_cancel),
                            ),
                            onClick = {
                                sendIntent(UiAction.Quit)
                            },
                        ),
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(R.string.common_retry),
                            ),
                            onClick = {
                                sendIntent(UiAction.Init)
                            },
                        ),
                    )

                    is GetPurchaseHistoryUseCase.Errors.NetworkError -> PurchaseHistoryUiState.ErrorUiState.NetWork(
                        secondaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(R.string.common_cancel),
                            ),
                            onClick = {
                                sendIntent(UiAction.Quit)
                            },
                        ),
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(R.string.common_retry),
                            ),
                            onClick = {
                                sendIntent(UiAction.Init)
                            },
                        ),
                    )

                    is GetPurchaseHistoryUseCase.Errors.TokenError -> PurchaseHistoryUiState.ErrorUiState.Generic(
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(R.string.common_cancel),
                            ),
                            onClick = {
                                sendIntent(UiAction.Quit)
                            },
                        ),
                        secondaryButton = null,
                    )

                    else -> error("Unexpected purchase history error: $error")
                }
                // Tracked for every mapped error type, right before the error slot replaces the
                // loading state.
                tracker.trackOpeningHistoryErrorScreen()
                it.copy(loading = null, error = uiError)
            }
        }
    }

    /**
     * Wraps the context-based mapper's result with a click callback. A null from the mapper is
     * passed through, and mapNotNull in loadHistory drops that item.
     */
    private fun ContractHistoryDomain.toUiModel(): PurchaseHistoryUiState.History.TicketsPurchaseHistoryUiModel? {
        return this.toUiModel(context)?.let { purchaseHistory ->
            PurchaseHistoryUiState.History.TicketsPurchaseHistoryUiModel(
                purchaseHistory,
                {
                    // The callback captures the mapped model, so a tap sends that same model to
                    // tracking and to NavigateToDetail.
                    sendIntent(UiAction.PurchaseClicked(purchaseHistory))
                },
            )
        }
    }
}
