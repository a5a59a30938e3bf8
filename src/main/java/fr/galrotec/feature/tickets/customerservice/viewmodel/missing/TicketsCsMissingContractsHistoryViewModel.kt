/*
 * Lists the user's contract purchase history so they can pick a missing contract and check its
 * status through a verification use case. Loading starts when the UI first collects uiState, and
 * the load sets UiState's loading, empty, error or contract list field. Tapping an item stores it
 * in selectedContract and enables the select button, and that button's click runs the
 * verification. Each resulting verification step becomes a one-shot UiEvent on uiEvent that drives
 * navigation. All input goes through sendIntent, and the button click lambdas built here call back
 * into it, while analytics calls are forwarded to two injected trackers.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceVerificationStep
import fr.galrotec.domain.tickets.usecases.contract.GetContractHistoryUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationFromHistorySelectionUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSMissingContractEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsMissingContractScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.history.mapper.toUiModel
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.library.core.model.TextContent

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Holds the screen's state in a StateFlow and its navigation in a SharedFlow. It turns UiAction
 * intents into use-case calls and builds the button models whose onClick lambdas send further
 * intents back into sendIntent.
 */
@HiltViewModel
class TicketsCsMissingContractsHistoryViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val getContractHistoryUseCase: GetContractHistoryUseCase,
    private val invalidAuthTokenHelper: TicketsInvalidAuthTokenHelper,
    private val verificationFromHistorySelectionUseCase: VerificationFromHistorySelectionUseCase,
    private val trackerScreen: TicketsCsScreensTracker,
    private val trackerEvent: TicketsCsEventsTracker
) : ViewModel(), TicketsCsMissingContractScreensTrackerDelegate, TicketsCSMissingContractEventsTrackerDelegate {

    // ────────────────────────────── UI State ───────────────────────
    data class UiState(
        val loading: PurchaseHistoryUiState.CsLoading? = null,
        val empty: PurchaseHistoryUiState.EmptyUiState.Cs? = null,
        val error: PurchaseHistoryUiState.ErrorUiState.CsGeneric? = null,
        val contracts: PurchaseHistoryUiState.CsHistory? = null
    )
    /**
     * Set only by tempSaveContractHistorySelectedUiModel and read by the select button and by
     * verificationFromHistorySelection. Reading it before any item was tapped would throw, so the
     * select button starts disabled and is enabled only on selection. A later selection overwrites
     * the earlier one.
     */
    private lateinit var selectedContract: TicketsHistoryItemUiModel

    /**
     * Shows only the loader. loadContractsHistoryData also reuses it to reset the screen before
     * each load, including on retry.
     */
    private val initialState = UiState(
        loading = PurchaseHistoryUiState.CsLoading()
    )

    /**
     * The private mutable source that all handlers write to. The UI reads the exposed uiState
     * below.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialState)
    /**
     * onStart fires when the first collector subscribes, which triggers the first load. With
     * SharingStarted.Lazily the upstream is started once and never stopped, so that automatic load
     * happens once per ViewModel, not on every recomposition or resubscription. Later loads come
     * only from the retry button.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart { sendIntent(UiAction.LoadContractsHistoryData) }
        .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    /**
     * One-shot navigation commands, kept apart from UiState so that they are not replayed to a new
     * collector.
     */
    sealed interface UiEvent {
        // Opens the summary screen with a CsMissingContractSummaryType picked by the verification
        // step, the contract's source type, and for the up-to-date case its support id as
        // description arguments.
        data class ShowSummaryScreen(val param: CsMissingContractSummaryArgs) : UiEvent
        data object ShowUserInputScreen : UiEvent
        data object ShowAlreadyDisplayedScreen : UiEvent
        // Both fields are non-null here. The event is emitted only when the selected contract has
        // both a source type and a support id; otherwise the error state is shown instead.
        data class ShowAskChangedPhoneSimScreen(val sourceType: SourceTypeDomain, val calypsoId: String) : UiEvent
        // Every emission in this class passes only operationId, so isFromCs and isDemat always
        // keep their default of true.
        data class ShowWriteContractScreen(val operationId: String, val isFromCs: Boolean = true, val isDemat: Boolean = true) : UiEvent
    }

    /**
     * No replay and no buffer. emit suspends until active collectors take the event, and an event
     * emitted while nothing collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    // ────────────────────────────── INTENTS ───────────────────────
    sealed interface UiAction {
        data object LoadContractsHistoryData : UiAction
        // Emitted by each list item's action lambda with the mapped item it was built from.
        data class ContractsHistoryItemSelected(val selectedContract: TicketsHistoryItemUiModel) : UiAction
        // Sent by the enabled select button; it verifies the contract stored in selectedContract.
        data object CheckMissingContractHistoryStatus : UiAction
        data object NavigateToAlreadyDisplayed : UiAction
        data object NavigateToUserInput : UiAction
        // Maps straight to ShowWriteContractScreen with that operation id and the default flags.
        data class NavigateToWriteContract(val operationId: String) : UiAction
    }

    /**
     * Launches a new coroutine in viewModelScope for every intent, so click lambdas can call it
     * without suspending. Two intents sent close together run concurrently, and their state writes
     * land in the order their suspensions finish.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                // Shows the loader, then replaces the whole state with the history result.
                UiAction.LoadContractsHistoryData -> loadContractsHistoryData()
                is UiAction.ContractsHistoryItemSelected -> tempSaveContractHistorySelectedUiModel(intent.selectedContract)
                // Suspends on the verification use case and ends in a navigation event or the
                // error state.
                UiAction.CheckMissingContractHistoryStatus -> verificationFromHistorySelection()
                // Reached from the empty-state continue button and from the list's "none" button.
                UiAction.NavigateToAlreadyDisplayed -> _uiEvent.emit(UiEvent.ShowAlreadyDisplayedScreen)
                is UiAction.NavigateToWriteContract -> _uiEvent.emit(UiEvent.ShowWriteContractScreen(intent.operationId))
                // Reached from the error state's secondary button.
                UiAction.NavigateToUserInput -> _uiEvent.emit(UiEvent.ShowUserInputScreen)
            }
        }
    }

    // ────────────────────────────── State helpers ───────────────────────
    private val errorState = PurchaseHistoryUiState.ErrorUiState.CsGeneric(
        primaryButton = RssButtonUiModel(
            RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
            onClick = {
                trackMissingContractHistoryErrorClickOnRetryEvent()
                sendIntent(
                    UiAction.LoadContractsHistoryData
                )
            }),
        secondaryButton = RssButtonUiModel(
            RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_cs_missing_contracts_history_error_support_btn)),
            onClick = {
                trackMissingContractHistoryErrorClickOnGoToManualInputEvent()
                sendIntent(
                    UiAction.NavigateToUserInput
                )
            })
    )

    /**
     * Built once and reused by every empty result. Its single continue button records the click
     * and sends NavigateToAlreadyDisplayed.
     */
    private val emptyState = PurchaseHistoryUiState.EmptyUiState.Cs(
        primaryButton = RssButtonUiModel(
            RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_continue)),
            onClick = {
                trackMissingContractHistoryEmptyClickOnContinueEvent()
                sendIntent(
                    UiAction.NavigateToAlreadyDisplayed
                )
            })
    )

    // ────────────────────────────── ANALYTICS ───────────────────────
    init {
        // Both screen trackers fire once at construction, before any load result is known. They
        // are not fired again when the error or empty state is shown later.
        trackMissingContractHistoryErrorScreen()
        trackMissingContractHistoryEmptyListScreen()
    }

    /**
     * Translates one verification step into navigation. Most steps open the summary screen with a
     * matching summary type and the contract's source type, which may be null. Only
     * AskUserSamePhoneState can fall back to the error state, and only LoadPendingOperationState
     * uses pendingId.
     */
    private suspend fun handleVerificationMissingContractHistoryStep(step: CustomerServiceVerificationStep, sourceType: SourceTypeDomain?, calypsoId: String?, pendingId: String?) {
        when (step) {
            // An expired contract opens the summary with the validity-expired type.
            CustomerServiceVerificationStep.ContractNotValidAnymoreState -> {
                _uiEvent.emit(UiEvent.ShowSummaryScreen(CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.ContractValidityExpiredUiState, sourceTypeDomain = sourceType)))
            }
            // The support id travels as descriptionArgs so that the up-to-date summary can show
            // it.
            CustomerServiceVerificationStep.UpToDateState -> {
                _uiEvent.emit(UiEvent.ShowSummaryScreen(CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.UpToDatePassUiState, sourceTypeDomain = sourceType, descriptionArgs = calypsoId)))
            }
            CustomerServiceVerificationStep.AskUserSamePhoneState -> {
                // The phone/SIM question screen needs both values. If either is null, e.g. a
                // contract with no support id, the error state is shown instead of navigating.
                if (sourceType != null && calypsoId != null) {
                    _uiEvent.emit(UiEvent.ShowAskChangedPhoneSimScreen(sourceType, calypsoId))
                } else {
                    // copy keeps the other fields, so a list already loaded stays in contracts
                    // alongside the error.
                    _uiState.update { it.copy(loading = null, error = errorState) }
                }
            }
            // A refunded contract opens the summary with the refunded type.
            CustomerServiceVerificationStep.ContractRefundedState -> {
                _uiEvent.emit(UiEvent.ShowSummaryScreen(CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.SuccessfullyRefundedUiState, sourceTypeDomain = sourceType)))
            }
            // A refund still pending opens the summary with the in-progress type.
            CustomerServiceVerificationStep.PendingRefundedState -> {
                _uiEvent.emit(UiEvent.ShowSummaryScreen(CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.InTheProcessOfBeingRefundedUiState, sourceTypeDomain = sourceType)))
            }
            // Sends the same navigation as the NavigateToAlreadyDisplayed intent.
            CustomerServiceVerificationStep.RedirectPassState -> {
                _uiEvent.emit(UiEvent.ShowAlreadyDisplayedScreen)
            }
            // Redirects to the summary with the fill-form type.
            CustomerServiceVerificationStep.RedirectFillFormState -> {
                _uiEvent.emit(UiEvent.ShowSummaryScreen(CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.FillFormUiState, sourceTypeDomain = sourceType)))
            }
            is CustomerServiceVerificationStep.LoadPendingOperationState -> {
                // pendingId is non-null only when the caller cast the step to
                // LoadPendingOperationState. If that id is null, an empty string is sent as the
                // operation id.
                _uiEvent.emit(UiEvent.ShowWriteContractScreen(pendingId?: ""))
            }
            // Asks the user to choose a source type via the summary screen.
            CustomerServiceVerificationStep.SelectSourceTypeState -> {
                _uiEvent.emit(UiEvent.ShowSummaryScreen(CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.SelectSourceTypeUiState, sourceTypeDomain = sourceType)))
            }
            // A pending contract on another source type opens its own summary type.
            CustomerServiceVerificationStep.PendingContractOnAnotherSourceTypeState -> {
                _uiEvent.emit(UiEvent.ShowSummaryScreen(CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.PendingContractOnAnotherSourceTypeUiState, sourceTypeDomain = sourceType)))
            }
        }
    }

    // ────────────────────────────── ACTIONS ───────────────────────
    private suspend fun loadContractsHistoryData() {
        // Resets to the loader so that a retry clears any earlier error, empty or list state
        // before the call suspends.
        _uiState.value = initialState
        // The use case returns an Arrow Either: Right carries the history and Left carries one of
        // three error kinds.
        when (val result = getContractHistoryUseCase()) {
            is Either.Right -> {
                // Purchases that the mapper cannot turn into UI are dropped. For example, 5
                // purchases with 2 unmappable give a list of 3. If all 5 are unmappable, the list
                // is empty and the empty state is shown even though the call succeeded.
                val contracts = result.value.purchases.mapNotNull { toUiModel(it) }
                // Builds a fresh state with loading left null, and exactly one of empty or
                // contracts set. The select button starts disabled until an item is tapped. The
                // list screen is tracked only when the list is non-empty.
                _uiState.value = UiState(
                    empty = if (contracts.isEmpty()) emptyState else null,
                    contracts = if (contracts.isNotEmpty())
                        PurchaseHistoryUiState.CsHistory(
                            purchases = contracts,
                            primaryButton = RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_select)),
                                onClick = {
                                    trackMissingContractHistoryClickOnSelectEvent(selectedContract.title, selectedContract.contractHistoryDomain.sourceType)
                                    sendIntent(
                                        UiAction.CheckMissingContractHistoryStatus
                                    )
                                },
                                enabled = false),
                            secondaryButton = RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_cs_missing_contracts_history_list_none_btn)),
                                onClick = {
                                    trackMissingContractHistoryClickOnNoneEvent()
                                    sendIntent(
                                        UiAction.NavigateToAlreadyDisplayed
                                    )
                                })
                        ).also { trackMissingContractHistoryListScreen() }
                        else null,

                )
            }
            is Either.Left -> when (result.value) {
                is GetContractHistoryUseCase.Error.Empty -> {
                    // The use case's own empty error gives the same empty state as a successful
                    // but empty list, and clears any error.
                    _uiState.update { it.copy(loading = null, empty = emptyState, error = null) }
                }
                is GetContractHistoryUseCase.Error.GenericError -> {
                    // Shows the error state with its retry and manual-input buttons. Other fields
                    // keep their values from the reset, so contracts is null here.
                    _uiState.update { it.copy(loading = null, error = errorState) }
                }
                is GetContractHistoryUseCase.Error.TokenError -> {
                    // Only the auth helper is notified. The state is left as the reset loader, and
                    // no navigation event is emitted from here.
                    invalidAuthTokenHelper.invalidToken()
                }
            }
        }
    }

    /**
     * Called on every item tap. It remembers the item and enables the select button.
     */
    private fun tempSaveContractHistorySelectedUiModel(selectedContract: TicketsHistoryItemUiModel) {
        this.selectedContract = selectedContract
        // When contracts is null, the safe call skips copy along with its argument, so no list is
        // created and only the selection is stored.
        _uiState.update {
            it.copy(
                contracts = it.contracts?.copy(
                    primaryButton = it.contracts?.primaryButton?.copy(enabled = true) !!
                )
            )
        }
    }

    /**
     * Bridges the list mapping: a null from the domain mapper propagates so that mapNotNull can
     * drop the item. Each kept item gets an action that reports this exact mapped model as the
     * selection.
     */
    private fun toUiModel(
        domain: ContractHistoryDomain
    ): PurchaseHistoryUiState.CsHistory.TicketsPurchaseHistoryUiModel? {
        // This calls the imported extension mapper that takes the application context, not this
        // member of the same name.
        val ui = domain.toUiModel(context) ?: return null
        // Wraps the mapped item together with its tap action.
        return PurchaseHistoryUiState.CsHistory.TicketsPurchaseHistoryUiModel(
            item = ui,
            action = { sendIntent(UiAction.ContractsHistoryItemSelected(ui)) }
        )
    }

    /**
     * Verifies the stored selection. On success it passes the contract's source type, its
     * supportId as the id for the summary and phone screens, and the pending operation id when the
     * step carries one.
     */
    private suspend fun verificationFromHistorySelection() {
        verificationFromHistorySelectionUseCase(selectedContract.contractHistoryDomain)
            .onSuccess { step ->
                handleVerificationMissingContractHistoryStep(step, selectedContract.contractHistoryDomain.sourceType, selectedContract.contractHistoryDomain.supportId, (step as? CustomerServiceVerificationStep.LoadPendingOperationState)?.pendingOperationId)
            }
            .onFailure {
                // A failed verification shows the error state. Its retry reloads the whole
                // history, which resets the current selection's list.
                _uiState.update { it.copy(loading = null, error = errorState) }
            }
    }

    // ────────────────────────────── ANALYTICS DELEGATION ───────────────────
    override fun trackMissingContractAlreadyDisplayedClickOnContinueEvent(option: TicketsCsEventsTracker.Response) = trackerEvent.trackMissingContractAlreadyDisplayedClickOnContinueEvent(option)
    /**
     * Every override below forwards unchanged to one injected tracker: screen views go to
     * trackerScreen, and clicks go to trackerEvent with their Response, flag or source type. No
     * tracking logic lives in this class.
     */
    override fun trackMissingContractAlreadyDisplayedErrorDialogScreen() = trackerScreen.trackMissingContractAlreadyDisplayedErrorDialogScreen()
    override fun trackMissingContractAlreadyDisplayedScreen() = trackerScreen.trackMissingContractAlreadyDisplayedScreen()
    override fun trackMissingContractChangePhoneSimClickOnVerifyEvent(option: TicketsCsEventsTracker.Response) = trackerEvent.trackMissingContractChangePhoneSimClickOnVerifyEvent(option)
    override fun trackMissingContractChangePhoneSimScreen() = trackerScreen.trackMissingContractChangePhoneSimScreen()
    override fun trackMissingContractComplementaryAppClickOnInstallEvent(sourceTypeDomain: SourceTypeDomain?) = trackerEvent.trackMissingContractComplementaryAppClickOnInstallEvent(sourceTypeDomain)
    /**
     * Called by the list's "none" button before it navigates to the already-displayed screen.
     */
    override fun trackMissingContractHistoryClickOnNoneEvent() = trackerEvent.trackMissingContractHistoryClickOnNoneEvent()
    /**
     * The select button passes the stored contract's title and source type here. This works only
     * because the button is enabled after a selection.
     */
    override fun trackMissingContractHistoryClickOnSelectEvent(contractName: String, domain: SourceTypeDomain?) = trackerEvent.trackMissingContractHistoryClickOnSelectEvent(contractName, domain)
    /**
     * Called by the empty-state continue button.
     */
    override fun trackMissingContractHistoryEmptyClickOnContinueEvent() = trackerEvent.trackMissingContractHistoryEmptyClickOnContinueEvent()
    /**
     * Also fired from init at construction.
     */
    override fun trackMissingContractHistoryEmptyListScreen() = trackerScreen.trackMissingContractHistoryEmptyListScreen()
    /**
     * Called by the error state's secondary button before it navigates to manual input.
     */
    override fun trackMissingContractHistoryErrorClickOnGoToManualInputEvent() = trackerEvent.trackMissingContractHistoryErrorClickOnGoToManualInputEvent()
    /**
     * Called by the retry button before it sends a reload intent.
     */
    override fun trackMissingContractHistoryErrorClickOnRetryEvent() = trackerEvent.trackMissingContractHistoryErrorClickOnRetryEvent()
    /**
     * Fired from init at construction, not when the error state appears.
     */
    override fun trackMissingContractHistoryErrorScreen() = trackerScreen.trackMissingContractHistoryErrorScreen()
    /**
     * Fired through also in loadContractsHistoryData, each time a non-empty list is built.
     */
    override fun trackMissingContractHistoryListScreen() = trackerScreen.trackMissingContractHistoryListScreen()
    override fun trackMissingContractHomeClickOnGoToHistoryEvent() = trackerEvent.trackMissingContractHomeClickOnGoToHistoryEvent()
    override fun trackMissingContractHomeScreen() = trackerScreen.trackMissingContractHomeScreen()
    override fun trackMissingContractManualInputClickOnValidIdEvent(hasPass: Boolean, sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractManualInputClickOnValidIdEvent(hasPass, sourceType)
    override fun trackMissingContractManualInputScreen() = trackerScreen.trackMissingContractManualInputScreen()
    override fun trackMissingContractManualInputValidateErrorScreen() = trackerScreen.trackMissingContractManualInputValidateErrorScreen()
    override fun trackMissingContractNeedInstallComplementaryAppScreen() = trackerScreen.trackMissingContractNeedInstallComplementaryAppScreen()
    override fun trackMissingContractSummaryBoughtOnAnotherDeviceClickOnFinishEvent() = trackerEvent.trackMissingContractSummaryBoughtOnAnotherDeviceClickOnFinishEvent()
    override fun trackMissingContractSummaryBoughtOnPassClickOnGoToSectionEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryBoughtOnPassClickOnGoToSectionEvent(sourceType)
    override fun trackMissingContractSummaryBoughtOnPassScreen() = trackerScreen.trackMissingContractSummaryBoughtOnPassScreen()
    override fun trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryContractsLostClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryContractsLostClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryContractsOnComplementaryAppClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryContractsOnComplementaryAppClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryDeviceNotCompatibleHceScreen() = trackerScreen.trackMissingContractSummaryDeviceNotCompatibleHceScreen()
    override fun trackMissingContractSummaryDeviceNotCompatibleSimScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryDeviceNotCompatibleSimScreen(sourceType)
    override fun trackMissingContractSummaryErrorLoadContractScreen() = trackerScreen.trackMissingContractSummaryErrorLoadContractScreen()
    override fun trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent() = trackerEvent.trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent()
    override fun trackMissingContractSummaryIncompatibleHceClickOnFinishEvent() = trackerEvent.trackMissingContractSummaryIncompatibleHceClickOnFinishEvent()
    override fun trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryInvalidClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryInvalidClickOnFinishEvent(sourceType)
    /**
     * Like most summary trackers, it takes the nullable source type that the summary screen
     * receives from the verification step.
     */
    override fun trackMissingContractSummaryLoadContractInProgressScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryLoadContractInProgressScreen(sourceType)
    override fun trackMissingContractSummaryLoadInProgressClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryLoadInProgressClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryLoadingErrorClickOnCloseEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryLoadingErrorClickOnCloseEvent(sourceType)
    override fun trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryNotLoadedWithRefundScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryNotLoadedWithRefundScreen(sourceType)
    override fun trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen() = trackerScreen.trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen()
    override fun trackMissingContractSummaryPhoneUpToDateScreen() = trackerScreen.trackMissingContractSummaryPhoneUpToDateScreen()
    override fun trackMissingContractSummaryRefundInProgressClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryRefundInProgressClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryRefundInProgressScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryRefundInProgressScreen(sourceType)
    override fun trackMissingContractSummaryRefundedClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryRefundedClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryRefundedScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryRefundedScreen(sourceType)
    override fun trackMissingContractSummaryTitlesBoughtOnOtherPhoneSimScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryTitlesBoughtOnOtherPhoneSimScreen(sourceType)
    override fun trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(sourceType)
    override fun trackMissingContractSummaryTitlesPassLoadedOnComplementaryAppScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryTitlesPassLoadedOnComplementaryAppScreen(sourceType)
    override fun trackMissingContractSummaryTitlesPassLoadedOnPassScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryTitlesPassLoadedOnPassScreen(sourceType)
    override fun trackMissingContractSummaryTitlesUnrecoverableScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryTitlesUnrecoverableScreen(sourceType)
    override fun trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(sourceType)
    override fun trackMissingContractSummaryUpToDatePhoneAndContractAvailableClickOnFinishEvent(sourceType: SourceTypeDomain?) = trackerEvent.trackMissingContractSummaryUpToDatePhoneAndContractAvailableClickOnFinishEvent(sourceType)
    override fun trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent() = trackerEvent.trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent()
    override fun trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent() = trackerEvent.trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent()
    /**
     * Forwards the validity-end screen view with the nullable source type.
     */
    override fun trackMissingContractSummaryValidityEndScreen(sourceType: SourceTypeDomain?) = trackerScreen.trackMissingContractSummaryValidityEndScreen(sourceType)
}
