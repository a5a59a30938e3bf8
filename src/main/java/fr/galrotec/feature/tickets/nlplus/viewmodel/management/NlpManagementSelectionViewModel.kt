/*
 * Drives the screen where the user picks one of their contracts to manage. An Init intent loads
 * the contracts through the get use case and turns them into a loading, error or contract-list UI
 * state. Picking a contract saves it through the set use case and then sends a one-off navigation
 * event. Every intent is handled in its own coroutine, and the click callbacks built into the
 * state feed back into sendIntent.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsSelectionForManagementUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSetUserContractsSelectionForManagementUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementSelectContractsUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUiState
import fr.galrotec.library.core.model.TextContent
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
class NlpManagementSelectionViewModel @Inject constructor(
    private val nlpGetUserContractsSelectionForManagementUseCase: NlpGetUserContractsSelectionForManagementUseCase,
    private val nlpSetUserContractsSelectionForManagementUseCase: NlpSetUserContractsSelectionForManagementUseCase,
) : ViewModel() {

    /**
     * Init resets all three fields, so after a load finishes exactly one of error or contracts is
     * set, and all three are null before the first Init.
     */
    data class UiState(
        val loading: NlpManagementUiState.Loading? = null,
        val error: NlpManagementUiState.Error? = null,
        val contracts: NlpManagementSelectContractsUiState? = null,
    )

    private val _uiState = MutableStateFlow(value = UiState())
    /**
     * With Lazily, nothing is collected until the first subscriber, and initialValue is what that
     * subscriber gets before the upstream value arrives.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState(),
    )

    sealed interface UiAction {
        data object Init : UiAction
        data object Quit : UiAction
        data class SelectedContract(val contract: NlpUserContractDomain) : UiAction
    }

    /**
     * Each call launches its own coroutine, so two quick taps can run two selection saves at the
     * same time.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.Init -> initSelection()
                // NavigateBack is only ever sent here, from Quit, which the error state's cancel
                // button triggers.
                UiAction.Quit -> _uiEvent.emit(value = UiEvent.NavigateBack)
                is UiAction.SelectedContract -> contractSelected(contract = intent.contract)
            }
        }
    }

    sealed interface UiEvent {
        data object NavigateBack : UiEvent
        data object NavigateToContractManagement : UiEvent
    }

    /**
     * The flow has no replay and no buffer, so an event emitted while nothing collects uiEvent is
     * dropped rather than queued.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(scope = viewModelScope, started = SharingStarted.Lazily)

    /**
     * Navigation happens only when saving succeeds; a failed save leaves the screen as it is, with
     * no error shown.
     */
    private suspend fun contractSelected(contract: NlpUserContractDomain) {
        if (nlpSetUserContractsSelectionForManagementUseCase(contract).isSuccess) {
            _uiEvent.emit(value = UiEvent.NavigateToContractManagement)
        }
    }

    private suspend fun initSelection() {
        // Loading replaces any previous error or contract list
        _uiState.update {
            UiState(
                loading = NlpManagementUiState.Loading(),
            )
        }

        // Each result replaces the loading state, so the screen cannot stay in loading once the
        // use case returns.
        nlpGetUserContractsSelectionForManagementUseCase().fold(
            onSuccess = { showContracts(contracts = it) },
            onFailure = { showErrorState() },
        )
    }

    /**
     * Each contract's click callback captures its own domain object, so a tap saves that exact
     * contract. The status is null when the domain contract has no status.
     */
    private fun showContracts(contracts: List<NlpUserContractDomain>) {
        _uiState.update { uiState ->
            uiState.copy(
                loading = null,
                contracts = NlpManagementSelectContractsUiState(
                    contracts = contracts.map { contractDomain ->
                        NlpManagementSelectContractsUiState.Contract(
                            descriptionArgs = contractDomain.contractId,
                            status = contractDomain.status?.status,
                            onContractClicked = {
                                sendIntent(intent = UiAction.SelectedContract(contract = contractDomain))
                            },
                        )
                    },
                ),
            )
        }
    }

    /**
     * The existing contracts are kept by the copy, but Init has already reset them to null. Retry
     * runs the whole load again, and cancel navigates back.
     */
    private fun showErrorState() {
        _uiState.update { uiState ->
            uiState.copy(
                loading = null,
                error = NlpManagementUiState.Error(
                    retryBtn = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(resourceId = R.string.common_retry)),
                        onClick = { sendIntent(intent = UiAction.Init) },
                    ),
                    cancelBtn = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(resourceId = R.string.common_cancel)),
                        onClick = { sendIntent(intent = UiAction.Quit) },
                    ),
                ),
            )
        }
    }
}
