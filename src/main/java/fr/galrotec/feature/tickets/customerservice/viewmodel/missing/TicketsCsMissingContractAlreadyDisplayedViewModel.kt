/*
 * A Hilt view model backs a yes/no screen: two radio options and a Continue button that stays
 * disabled until one is picked. UI callbacks reach it through sendIntent, which runs each action
 * in its own coroutine. Confirming "yes" emits a navigation event, while "no" puts the button in a
 * loading state, asks the pending-operation use case for an id and emits a summary, write-contract
 * or error event. Screen state lives in a StateFlow and one-off navigation goes through a
 * SharedFlow. The chosen option is held in a private field, which is cleared after every
 * confirmation.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractErrorUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSMissingContractEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsMissingContractScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.TextContent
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

/**
 * The two tracker interfaces are delegated to the injected trackers, so their methods, such as the
 * error-dialog tracking in the failure branch, can be called on this class directly.
 */
@HiltViewModel
internal class TicketsCsMissingContractAlreadyDisplayedViewModel @Inject constructor(
    ticketsCsHelper: TicketsCsHelper,
    private val getPendingOperationUseCase: GetPendingOperationUseCase,
    private val trackerEvent: TicketsCsEventsTracker,
    private val trackerScreen: TicketsCsScreensTracker,
) : ViewModel(),
    TicketsCSMissingContractEventsTrackerDelegate by trackerEvent,
    TicketsCsMissingContractScreensTrackerDelegate by trackerScreen {

    /**
     * The header, title and question are string resource ids. The button carries both the enabled
     * and loading flags that the handlers below change.
     */
    @Stable
    data class UiState(
        @param:StringRes val headerResId: Int,
        @param:StringRes val titleResId: Int,
        @param:StringRes val questionResId: Int,
        val options: List<RadioButtonResIdUiModel>,
        val button: RssButtonUiModel,
    )

    sealed interface UiAction {
        data class OptionSelected(val optionId: String) : UiAction

        data object UserConfirmSelectedItem : UiAction
    }

    sealed interface UiEvent {
        data class ShowSummaryScreen(val param: CsMissingContractSummaryArgs) : UiEvent
        /**
         * Both flags default to true, and the confirmation flow only ever sets pendingOperationId.
         */
        data class NavigateToWriteContract(
            val pendingOperationId: String,
            val isFromCs: Boolean = true,
            val isDemat: Boolean = true,
        ) : UiEvent

        /**
         * It is only ever created here with its default error state.
         */
        data class ShowPendingOperationError(
            val uiState: CsMissingContractErrorUiState = CsMissingContractErrorUiState(),
        ) : UiEvent
        data object NavigateToMissingContractsInput : UiEvent
    }

    /**
     * Null means no option is chosen. It always matches the button's enabled flag because
     * handleOptionSelection writes both together.
     */
    private var selectedOptionId: String? = null

    /**
     * The literal ids "no" and "yes" are the ones handleUserConfirmation compares against. Each
     * option's lambda and the button's onClick feed back into sendIntent. The header comes from
     * the helper's input data, so it can differ between entry points.
     */
    private val initialState = UiState(
        headerResId = ticketsCsHelper.inputData.titleResId,
        titleResId = R.string.tickets_cs_missing_contracts_section_title,
        questionResId = R.string.tickets_missing_contracts_description,
        options = listOf(
            RadioButtonResIdUiModel(
                id = "no",
                labelResId = R.string.tickets_missing_contracts_option_no,
                action = { sendIntent(UiAction.OptionSelected("no")) },
            ),
            RadioButtonResIdUiModel(
                id = "yes",
                labelResId = R.string.tickets_missing_contracts_option_yes,
                action = { sendIntent(UiAction.OptionSelected("yes")) },
            ),
        ),
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.common_continue),
            ),
            enabled = false,
            onClick = { sendIntent(UiAction.UserConfirmSelectedItem) },
        ),
    )

    private val _uiState = MutableStateFlow(initialState)
    /**
     * With SharingStarted.Lazily, the upstream starts on the first subscriber and is never
     * restarted. onStart therefore tracks the screen once per view model, not on every
     * resubscription.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            trackerScreen.trackMissingContractAlreadyDisplayedScreen()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState,
        )

    /**
     * There is no replay and no buffer. emit suspends until the current collectors take the event,
     * and if nothing is collecting the event is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * The enabled flag is derived from the stored id. For example, an id of "no" enables the
     * button, while null disables it.
     */
    private fun handleOptionSelection(optionId: String?) {
        selectedOptionId = optionId
        _uiState.update {
            it.copy(
                button =
                it.button.copy(
                    enabled = selectedOptionId != null,
                ),
            )
        }
    }

    private suspend fun handleUserConfirmation() {
        // If nothing is selected, the method returns before any tracking or navigation.
        val selectedOption = this.selectedOptionId ?: return
        trackerEvent.trackMissingContractAlreadyDisplayedClickOnContinueEvent(
            option = if (selectedOption == "yes") TicketsCsEventsTracker.Response.Yes else TicketsCsEventsTracker.Response.No,
        )
        if (selectedOption == "yes") {
            // yes: go to the missing contracts input screen
            _uiEvent.emit(UiEvent.NavigateToMissingContractsInput)
        } else {
            // no: fetch the pending operation while the button shows a loading state
            _uiState.update { it.copy(button = it.button.copy(loading = true)) }

            // Both the success and failure paths reset loading to false before emitting, so the
            // spinner never outlives the request.
            getPendingOperationUseCase.invoke(
                param = GetPendingOperationUseCase.Param(isDemat = true),
            ).onSuccess { pendingOperationId ->
                _uiState.update { it.copy(button = it.button.copy(loading = false)) }
                // A null id and an empty id are both treated as having no pending operation.
                if (pendingOperationId.isNullOrEmpty()) {
                    // no pending operation: the phone is up to date
                    _uiEvent.emit(
                        UiEvent.ShowSummaryScreen(
                            param = CsMissingContractSummaryArgs(
                                type = CsMissingContractSummaryType.UpToDatePhoneNoPendingUiState,
                            ),
                        ),
                    )
                } else {
                    // a pending operation exists: go write the contract
                    _uiEvent.emit(
                        UiEvent.NavigateToWriteContract(
                            pendingOperationId = pendingOperationId,
                        ),
                    )
                }
            }.onFailure {
                _uiState.update { it.copy(button = it.button.copy(loading = false)) }
                _uiEvent.emit(UiEvent.ShowPendingOperationError())
                trackMissingContractAlreadyDisplayedErrorDialogScreen()
            }
        }
        // This runs after every branch, including "yes" and failure. The button is disabled again,
        // so another confirmation needs a fresh selection.
        handleOptionSelection(optionId = null)
    }

    fun sendIntent(intent: UiAction) {
        // The coroutine is launched in viewModelScope, so a pending use-case call is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            when (intent) {
                is UiAction.OptionSelected -> handleOptionSelection(intent.optionId)
                UiAction.UserConfirmSelectedItem -> handleUserConfirmation()
            }
        }
    }
}
