/*
 * Drives a yes/no question screen. Every UI action enters through sendIntent, which launches a
 * coroutine on viewModelScope. Choosing an option stores it in selectedOption and republishes a
 * Validation state that enables confirmation once a real choice exists. Confirming reads that
 * stored choice and emits a one-shot navigation event on eventFlow. stateFlow carries lasting
 * state and eventFlow carries single events.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.fillrequest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsCsOtherRequestCheckExternalViewModel @Inject constructor() : ViewModel() {
    // For selected option, no option is selected by default
    enum class SelectionOption { YES, NO , UNKNOWN}

    sealed interface UiState {
        data class Validation(val isEnabled: Boolean) : UiState
    }

    sealed interface UiEvent{
        data object NavigateToReadExternalCard : UiEvent
        data object NavigateToForm: UiEvent
    }

    sealed interface UiAction {
        data class OptionSelected(val option: SelectionOption) : UiAction
        data object UserConfirmSelectedItem : UiAction
    }

    // UI state, hold information about the current UI state
    private val _stateFlow = MutableStateFlow<UiState>(UiState.Validation(isEnabled = false))
    val stateFlow: StateFlow<UiState> = _stateFlow.asStateFlow()

    // UI event, for example a Navigation
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    /**
     * Written only by handleOptionSelection and read only by handleUserConfirmation, so
     * confirmation acts on the latest selection.
     */
    private var selectedOption: SelectionOption = SelectionOption.UNKNOWN

    private fun handleOptionSelection(selectedOption: SelectionOption) {
        this@TicketsCsOtherRequestCheckExternalViewModel.selectedOption = selectedOption
        // Example: OptionSelected(NO) gives Validation(true), and a later OptionSelected(UNKNOWN)
        // gives Validation(false) again.
        _stateFlow.value = UiState.Validation(isEnabled = this@TicketsCsOtherRequestCheckExternalViewModel.selectedOption != SelectionOption.UNKNOWN)
    }
    private suspend fun handleUserConfirmation() {
        // Every value other than YES leads to the form, including UNKNOWN when nothing was
        // selected.
        if(selectedOption == SelectionOption.YES) {
            _eventFlow.emit(UiEvent.NavigateToReadExternalCard)
        } else {
            _eventFlow.emit(UiEvent.NavigateToForm)
        }
    }

    fun sendIntent(intent: UiAction) {
        // The coroutine lets this non-suspending entry point call the suspending emit used on
        // confirmation.
        viewModelScope.launch {
            when (intent) {
                is UiAction.OptionSelected -> handleOptionSelection(intent.option)
                UiAction.UserConfirmSelectedItem -> handleUserConfirmation()
            }
        }
    }
}
