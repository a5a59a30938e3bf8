/*
 * Runs a confirmation screen where the user either keeps (saves) or cancels a subscription.
 * Callbacks stored in the screen state call sendIntent, which starts a coroutine that runs the
 * matching use case. A progress flag is set before each call and reset only when the call fails.
 * Success or failure is reported to the UI as a one-shot event.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.nlp.NlpCancelSubscriptionUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateSubscriptionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NlpSubscriptionQuitConfirmationViewModel @Inject constructor(
    private val cancelSubscriptionUseCase: NlpCancelSubscriptionUseCase,
    private val saveSubscriptionUseCase: NlpUpdateSubscriptionUseCase
) : ViewModel() {
    /**
     * The lambdas capture this view model, so the UI can trigger actions through the state alone;
     * every copy() of the state keeps these same callbacks.
     */
    private val initialState: UiState = UiState(
        saveAction = { sendIntent(intent = UiAction.SaveSubscription) },
        cancelAction = { sendIntent(intent = UiAction.CancelSubscription) }
    )
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(value = initialState)
    /**
     * Lazily starts sharing at the first collector and keeps it until viewModelScope ends;
     * initialState covers the time before that.
     */
    val uiState: StateFlow<UiState> =
        _uiState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState
        )
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, including any
     * sent before uiEvent is first collected.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily
    )

    internal fun sendIntent(intent: UiAction) {
        // Returns at once; each intent runs in its own coroutine, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            when (intent) {
                UiAction.SaveSubscription -> saveSubscription()
                UiAction.CancelSubscription -> cancelSubscription()
            }
        }
    }

    private suspend fun cancelSubscription() {
        // On success isCancelling stays true; only the failure branch resets it before sending the
        // error event.
        _uiState.update { it.copy(isCancelling = true) }
        cancelSubscriptionUseCase()
            .onRight {
                _uiEvent.emit(value = UiEvent.CancelDone)
            }
            .onLeft {
                _uiState.update { it.copy(isCancelling = false) }
                _uiEvent.emit(value = UiEvent.CancelError)
            }
    }

    private suspend fun saveSubscription() {
        _uiState.update { it.copy(isSaving = true) }
        // Param() is built with its default values.
        saveSubscriptionUseCase(NlpUpdateSubscriptionUseCase.Param())
            .onRight {
                _uiEvent.emit(value = UiEvent.SaveDone)
            }
            .onLeft {
                _uiState.update { it.copy(isSaving = false) }
                _uiEvent.emit(value = UiEvent.SaveError)
            }
    }

    sealed interface UiAction {
        data object SaveSubscription : UiAction

        data object CancelSubscription : UiAction
    }

    sealed interface UiEvent {
        data object SaveDone : UiEvent

        data object SaveError : UiEvent

        data object CancelDone : UiEvent

        data object CancelError : UiEvent
    }

    data class UiState(
        val isSaving: Boolean = false,
        val isCancelling: Boolean = false,
        val saveAction: () -> Unit,
        val cancelAction: () -> Unit
    )
}
