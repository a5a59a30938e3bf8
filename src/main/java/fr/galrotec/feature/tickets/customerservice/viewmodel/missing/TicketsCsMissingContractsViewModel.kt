/*
 * Runs a customer-service flow for missing transport contracts. It loads the user's contract
 * history, checks a chosen contract or a changed phone or SIM through use cases, and turns each
 * resulting step into either a navigation event or a summary screen state. All input enters
 * through sendIntent, and each action runs in its own coroutine in viewModelScope. Output goes out
 * on three channels: stateFlow holds the current screen content, eventFlow carries one-shot
 * navigation, and complementaryAppLiveData reports the ESE agent check.
 * ContractsHistoryItemSelected must come before CheckMissingContractHistoryStatus, and
 * UserIdentifierVerifiedInput must come before CheckChangedPhoneSimStatus or
 * NavigateToContractOnFormerPhoneSummary, because those later actions read lateinit fields.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceTechnicalStep
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceVerificationStep
import fr.galrotec.domain.tickets.usecases.contract.GetContractHistoryUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationFromHistorySelectionUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSMissingContractEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsMissingContractScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.viewmodel.TicketsPurchasesResultToUiModelConverter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Kotlin interface delegation forwards both tracker delegate interfaces to the injected
 * trackerScreen and trackerEvent. So every unqualified track… call in the lambdas below runs on
 * those two objects, even though it reads like a call on the view model itself.
 */
@HiltViewModel
internal class TicketsCsMissingContractsViewModel @Inject constructor(
    private val getContractHistoryUseCase: GetContractHistoryUseCase,
    private val invalidAuthTokenHelper: TicketsInvalidAuthTokenHelper,
    private val contractDomainToUiModelConverter: TicketsPurchasesResultToUiModelConverter,
    private val verificationFromHistorySelectionUseCase: VerificationFromHistorySelectionUseCase,
    private val verificationChangedPhoneSimUseCase: VerificationChangedPhoneSimUseCase,
    private val getAgentInformationUseCase: GetAgentInformationUseCase,
    private val trackerScreen: TicketsCsScreensTracker,
    private val trackerEvent: TicketsCsEventsTracker,
) : ViewModel(),
    TicketsCsMissingContractScreensTrackerDelegate by trackerScreen,
    TicketsCSMissingContractEventsTrackerDelegate by trackerEvent {
    /**
     * Assigned only by the ContractsHistoryItemSelected action and read by verifySelectedContract.
     * Reading it before any selection throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedContract: TicketsHistoryItemUiModel
    /**
     * Holds the source type and the identifier string from UserIdentifierVerifiedInput. Both
     * CheckChangedPhoneSimStatus and verifyContractNotFoundHere read it, so either throws
     * UninitializedPropertyAccessException if no input was stored first.
     */
    private lateinit var userIdentifierVerifiedInput: Pair<SourceTypeDomain, String>

    /**
     * Starts as Loading. Because StateFlow skips a value equal to the current one, setting Error
     * or Empty twice in a row gives collectors only one update.
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val stateFlow: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Has no replay and no buffer. An event emitted while nothing collects is lost, and while
     * collectors exist, emit suspends until they take the value. Callers emit the navigation event
     * before they write mutableState.
     */
    private val mutableEvents: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val eventFlow: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

    /**
     * Receives only ComplementaryAppState or Empty, both from loadComplementaryAppState. Keeping
     * it apart from stateFlow means the ESE agent check never replaces the main screen's state.
     */
    private val mutableComplementaryAppLiveData: MutableLiveData<UiState> = MutableLiveData()
    val complementaryAppLiveData: LiveData<UiState> = mutableComplementaryAppLiveData

    /**
     * Maps a technical step to a navigation event alone, or to a summary screen event plus a
     * ContractsStatusSummary state. In the ContractLost and ContractFoundHere branches some
     * tracking lambdas use the sourceType argument instead of technicalStep.sourceType, so they
     * receive whatever the caller passed.
     */
    private suspend fun handleTechnicalStep(
        technicalStep: CustomerServiceTechnicalStep,
        sourceType: SourceTypeDomain?
    ) {
        when (technicalStep) {
            is CustomerServiceTechnicalStep.InstallComplementaryApp -> {
                // Only navigates and leaves mutableState untouched. When this is reached from
                // verifyChangedPhoneSim, the state therefore stays Loading.
                mutableEvents.emit(UiEvent.ShowInstallComplementaryAppScreen)
            }

            is CustomerServiceTechnicalStep.Incompatible -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                // HCE gets a fixed incompatible state. Every other source type builds its
                // description and sub-description from technicalStep.sourceType.
                val state = if (technicalStep.sourceType == SourceTypeDomain.HCE) {
                    MissingContractSummaryUiState.HceIncompatibleUiState(
                        screenTracking = { trackMissingContractSummaryDeviceNotCompatibleHceScreen() },
                        buttonClickEvent = { trackMissingContractSummaryIncompatibleHceClickOnFinishEvent() }
                    )
                } else {
                    MissingContractSummaryUiState.IncompatibleUiState(
                        description = MissingContractSummaryUiState.IncompatibleUiState.getDescriptionFromSourceType(
                            technicalStep.sourceType
                        ),
                        subDescription = MissingContractSummaryUiState.IncompatibleUiState.getSubDescriptionFromSourceType(
                            technicalStep.sourceType
                        ),
                        screenTracking = {
                            trackMissingContractSummaryDeviceNotCompatibleSimScreen(technicalStep.sourceType)
                        },
                        buttonClickEvent = {
                            trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(technicalStep.sourceType)
                        }
                    )
                }
                mutableState.value = UiState.ContractsStatusSummary(state)
            }

            is CustomerServiceTechnicalStep.ContractLost -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                // The screen tracker receives technicalStep.sourceType, while the finish-click
                // tracker receives the caller's sourceType argument.
                val state = MissingContractSummaryUiState.ContractLostUiState(
                    screenTracking = {
                        trackMissingContractSummaryTitlesUnrecoverableScreen(technicalStep.sourceType)
                    },
                    buttonClickEvent = { trackMissingContractSummaryContractsLostClickOnFinishEvent(sourceType) }
                )
                mutableState.value = UiState.ContractsStatusSummary(state)
            }

            is CustomerServiceTechnicalStep.ContractNotFoundHere -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                // The HCE variant gets empty tracking lambdas, so neither its screen view nor its
                // button click is tracked.
                val state = if (technicalStep.sourceType == SourceTypeDomain.HCE) {
                    MissingContractSummaryUiState.HceContractNotFoundHereUiState(
                        screenTracking = {},
                        buttonClickEvent = {},
                    )
                } else {
                    MissingContractSummaryUiState.ContractNotFoundHereUiState(
                        description = MissingContractSummaryUiState.ContractNotFoundHereUiState.getDescriptionFromSourceType(
                            technicalStep.sourceType
                        ),
                        subDescription = MissingContractSummaryUiState.ContractNotFoundHereUiState.getSubDescriptionFromSourceType(
                            technicalStep.sourceType
                        ),
                        screenTracking = {
                            trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(technicalStep.sourceType)
                        },
                        buttonClickEvent = {
                            trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(
                                technicalStep.sourceType
                            )
                        },
                    )
                }
                mutableState.value = UiState.ContractsStatusSummary(state)
            }

            is CustomerServiceTechnicalStep.ContractFoundHere -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                // The sub-description comes from technicalStep.sourceType. Both tracking lambdas
                // capture the sourceType parameter instead.
                val state = MissingContractSummaryUiState.ContractFoundHereUiState(
                    subDescription = MissingContractSummaryUiState.ContractFoundHereUiState.getSubDescriptionFromSourceType(
                        sourceType = technicalStep.sourceType
                    ),
                    screenTracking = {
                        trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(sourceType)
                    },
                    buttonClickEvent = {
                        trackMissingContractSummaryUpToDatePhoneAndContractAvailableClickOnFinishEvent(sourceType)
                    }
                )
                mutableState.value = UiState.ContractsStatusSummary(state)
            }
        }
    }

    /**
     * sourceType and supportId come from the selected history contract. operationId is non-null
     * only when the step is LoadPendingOperationState. Every other parameter combination reaches
     * the matching branch unchanged.
     */
    private suspend fun handleVerificationStep(
        verificationStep: CustomerServiceVerificationStep,
        sourceType: SourceTypeDomain?,
        supportId: String?,
        operationId: String?,
    ) {
        when (verificationStep) {
            is CustomerServiceVerificationStep.LoadPendingOperationState -> {
                // A missing pending operation id is replaced by an empty string, so the pending
                // screen always receives a non-null id.
                mutableEvents.emit(UiEvent.ShowLoadPendingScreen(operationId ?: ""))
            }

            CustomerServiceVerificationStep.RedirectFillFormState -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                // Builds the same FillFormUiState as showFillForm, including the same trackers.
                mutableState.value = UiState.ContractsStatusSummary(
                    MissingContractSummaryUiState.FillFormUiState(
                        screenTracking = { trackMissingContractSummaryErrorLoadContractScreen() },
                        buttonClickEvent = { trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent() },
                    )
                )
            }

            CustomerServiceVerificationStep.RedirectPassState -> {
                // Navigation only; no summary state is set for the pass screen.
                mutableEvents.emit(UiEvent.ShowContractOnPassScreen)
            }

            CustomerServiceVerificationStep.PendingRefundedState -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                mutableState.value = UiState.ContractsStatusSummary(
                    MissingContractSummaryUiState.InTheProcessOfBeingRefundedUiState(
                        screenTracking = { trackMissingContractSummaryRefundInProgressScreen(sourceType) },
                        buttonClickEvent = { trackMissingContractSummaryRefundInProgressClickOnFinishEvent(sourceType) },
                    )
                )
            }

            CustomerServiceVerificationStep.ContractRefundedState -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                mutableState.value = UiState.ContractsStatusSummary(
                    MissingContractSummaryUiState.SuccessfullyRefundedUiState(
                        screenTracking = { trackMissingContractSummaryRefundedScreen(sourceType) },
                        buttonClickEvent = { trackMissingContractSummaryRefundedClickOnFinishEvent(sourceType) },
                    )
                )
            }

            CustomerServiceVerificationStep.AskUserSamePhoneState -> {
                // This branch needs both values to ask about a changed phone or SIM. The
                // contract's supportId is passed as the event's calypsoId. If either value is
                // null, the screen shows Error and no navigation happens.
                if (sourceType != null && supportId != null) {
                    mutableEvents.emit(
                        UiEvent.ShowAskChangedPhoneSimScreen(
                            sourceType, supportId
                        )
                    )
                } else {
                    mutableState.value = UiState.Error
                }
            }

            CustomerServiceVerificationStep.UpToDateState -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                // This is the only summary state that carries supportId, which may be null.
                mutableState.value = UiState.ContractsStatusSummary(
                    MissingContractSummaryUiState.UpToDatePassUiState(
                        supportId = supportId,
                        screenTracking = { trackMissingContractSummaryTitlesPassLoadedOnPassScreen(sourceType) },
                        buttonClickEvent = { trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(sourceType) },
                    )
                )
            }

            CustomerServiceVerificationStep.ContractNotValidAnymoreState -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                mutableState.value = UiState.ContractsStatusSummary(
                    MissingContractSummaryUiState.ContractValidityExpiredUiState(
                        screenTracking = { trackMissingContractSummaryValidityEndScreen(sourceType) },
                        buttonClickEvent = { trackMissingContractSummaryInvalidClickOnFinishEvent(sourceType) },
                    )
                )
            }

            CustomerServiceVerificationStep.SelectSourceTypeState -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                mutableState.value = UiState.ContractsStatusSummary(
                    MissingContractSummaryUiState.SelectSourceTypeUiState(
                        screenTracking = { trackMissingContractSummaryNotLoadedWithRefundScreen(sourceType) },
                        buttonClickEvent = {
                            trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(sourceType)
                        },
                    )
                )
            }

            CustomerServiceVerificationStep.PendingContractOnAnotherSourceTypeState -> {
                mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
                // If sourceType is null, no sub-description is built and the state gets a null
                // subDescription.
                val sourceTypeString = sourceType?.let {
                    MissingContractSummaryUiState.PendingContractOnAnotherSourceTypeUiState.getSubDescriptionFromSourceType(
                        it
                    )
                }
                mutableState.value = UiState.ContractsStatusSummary(
                    MissingContractSummaryUiState.PendingContractOnAnotherSourceTypeUiState(
                        subDescription = sourceTypeString,
                        screenTracking = {
                            trackMissingContractSummaryLoadContractInProgressScreen(sourceType)
                        },
                        buttonClickEvent = {
                            trackMissingContractSummaryLoadInProgressClickOnFinishEvent(sourceType)
                        },
                    )
                )
            }

            else -> {
                // Any verification step not listed above ends in Error and emits no navigation
                // event.
                mutableState.value = UiState.Error
            }
        }
    }

    /**
     * Shows Loading, then reads the history result through onRight and onLeft, where exactly one
     * branch runs. On success, the converter's items become Contracts; an empty list still gives
     * Contracts, not Empty. When the converter returns null, the state becomes Error.
     */
    private suspend fun loadContractHistory() {
        mutableState.value = UiState.Loading
        getContractHistoryUseCase.invoke().also { result ->
            result.onRight {
                contractDomainToUiModelConverter.convertOrNull(it)?.items
                    ?.let { items ->
                        mutableState.value = UiState.Contracts(items)
                    }
                    ?: run { mutableState.value = UiState.Error }
            }

            result.onLeft {
                // On TokenError only invalidAuthTokenHelper is called, and the state stays
                // Loading.
                when (it) {
                    is GetContractHistoryUseCase.Error.Empty -> mutableState.value = UiState.Empty
                    is GetContractHistoryUseCase.Error.GenericError -> mutableState.value = UiState.Error
                    is GetContractHistoryUseCase.Error.TokenError -> invalidAuthTokenHelper.invalidToken()
                }
            }
        }
    }

    /**
     * The source type stored by UserIdentifierVerifiedInput becomes the step's source type. The
     * null second argument has no effect here, because the ContractNotFoundHere branch reads only
     * technicalStep.sourceType.
     */
    private suspend fun verifyContractNotFoundHere() {
        CustomerServiceTechnicalStep.ContractNotFoundHere(userIdentifierVerifiedInput.first)
            .let { handleTechnicalStep(it, null) }
    }

    /**
     * Used for NavigateToUpDateNoPending. Like each show… helper below, it emits the summary
     * navigation first and then sets the summary state.
     */
    private suspend fun showUpToDatePhoneNoPending() {
        mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
        mutableState.value = UiState.ContractsStatusSummary(
            MissingContractSummaryUiState.UpToDatePhoneNoPendingUiState(
                screenTracking = { trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen() },
                buttonClickEvent = { trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent() }
            )
        )
    }

    /**
     * Used for NavigateToUpDatePendingLoaded; its state type and trackers differ from the
     * no-pending variant.
     */
    private suspend fun showUpToDatePhoneAfterPendingLoaded() {
        mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
        mutableState.value = UiState.ContractsStatusSummary(
            MissingContractSummaryUiState.UpToDatePhoneAfterPendingLoadedUiState(
                screenTracking = { trackMissingContractSummaryPhoneUpToDateScreen() },
                buttonClickEvent = { trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent() }
            )
        )
    }

    /**
     * Used for NavigateToUpDateFillFormPendingFailed. It produces the same state as the
     * RedirectFillFormState verification step.
     */
    private suspend fun showFillForm() {
        mutableEvents.emit(UiEvent.ShowContractsStatusSummaryScreen)
        mutableState.value = UiState.ContractsStatusSummary(
            MissingContractSummaryUiState.FillFormUiState(
                screenTracking = { trackMissingContractSummaryErrorLoadContractScreen() },
                buttonClickEvent = { trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent() }
            )
        )
    }

    private fun setSelectedContract(selectedUiModel: TicketsHistoryItemUiModel) {
        this.selectedContract = selectedUiModel
    }

    private fun setVerifiedUserInput(sourceType: SourceTypeDomain, calypsoId: String) {
        this.userIdentifierVerifiedInput = Pair(sourceType, calypsoId)
    }

    /**
     * Shows Loading, then asks the use case for a technical step. The identifier string must parse
     * as a Long, because toLong throws NumberFormatException on text such as "12a". That exception
     * is not caught here and ends the launched coroutine before any state change beyond Loading.
     */
    private suspend fun verifyChangedPhoneSim(sourceType: SourceTypeDomain, calypsoId: String) {
        mutableState.value = UiState.Loading
        val result =
            verificationChangedPhoneSimUseCase(
                VerificationChangedPhoneSimUseCase.Params(
                    sourceTypeDomain = sourceType,
                    calypsoId = calypsoId.toLong(),
                )
            )

        // isSuccess and isFailure of a Result are mutually exclusive. getOrThrow therefore returns
        // the step without throwing, and exactly one of the two blocks runs.
        if (result.isSuccess) {
            val step = result.getOrThrow()
            handleTechnicalStep(step, sourceType)
        }
        if (result.isFailure) {
            mutableState.value = UiState.Error
        }
    }

    /**
     * Tracks the selection click before verification. Unlike verifyChangedPhoneSim, it does not
     * set Loading first, so the previous state stays visible until a step is handled.
     */
    private suspend fun verifySelectedContract() {
        trackerEvent.trackMissingContractHistoryClickOnSelectEvent(
            selectedContract.title,
            selectedContract.contractHistoryDomain.sourceType
        )
        val result = verificationFromHistorySelectionUseCase(selectedContract.contractHistoryDomain)
        if (result.isSuccess) {
            val step = result.getOrThrow()

            val sourceType = selectedContract.contractHistoryDomain.sourceType
            val supportId = selectedContract.contractHistoryDomain.supportId
            // A safe cast gives the pending operation id only for LoadPendingOperationState and
            // null for every other step.
            val operationId =
                (step as? CustomerServiceVerificationStep.LoadPendingOperationState)?.pendingOperationId
            handleVerificationStep(
                step,
                sourceType,
                supportId,
                operationId,
            )
        }

        // Any failure of the verification use case ends in Error without a navigation event.
        if (result.isFailure) {
            mutableState.value = UiState.Error
        }
    }

    /**
     * Checks the agent for the ESE source type. A result whose version is above zero counts as
     * installed: version 3 gives isInstalled true, and version 0 gives false. A failed lookup
     * gives Empty.
     */
    private suspend fun loadComplementaryAppState() {
        val result = getAgentInformationUseCase.invoke(SourceTypeDomain.ESE)
        val domain = result.getOrNull()
        // Setting LiveData.value directly requires the main thread. viewModelScope dispatches on
        // Dispatchers.Main, which meets that requirement.
        mutableComplementaryAppLiveData.value =
            domain?.let {
                UiState.ComplementaryAppState(it.version > 0)
            } ?: run {
                UiState.Empty
            }
    }

    /**
     * Each call launches a new coroutine and cancels none of the earlier ones. Overlapping actions
     * can each write mutableState, and the last write wins.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.LoadContractsHistoryData -> loadContractHistory()
                UiAction.CheckMissingContractHistoryStatus -> verifySelectedContract()
                is UiAction.ContractsHistoryItemSelected -> setSelectedContract(intent.selectedContract)
                is UiAction.UserIdentifierVerifiedInput -> setVerifiedUserInput(
                    intent.sourceType,
                    intent.calypsoId
                )

                // Reads the pair stored by UserIdentifierVerifiedInput. It throws if that action
                // was never sent.
                UiAction.CheckChangedPhoneSimStatus -> verifyChangedPhoneSim(
                    userIdentifierVerifiedInput.first, userIdentifierVerifiedInput.second
                )

                UiAction.NavigateToContractOnFormerPhoneSummary -> verifyContractNotFoundHere()
                UiAction.VerifyEseAgentInstalled -> loadComplementaryAppState()
                UiAction.NavigateToUpDateNoPending -> showUpToDatePhoneNoPending()
                UiAction.NavigateToUpDatePendingLoaded -> showUpToDatePhoneAfterPendingLoaded()
                UiAction.NavigateToUpDateFillFormPendingFailed -> showFillForm()
            }
        }
    }

    /**
     * The screen states a collector renders. Contracts, Empty, Loading, Error and
     * ContractsStatusSummary go through stateFlow. ComplementaryAppState and Empty also go through
     * complementaryAppLiveData.
     */
    sealed interface UiState {
        data class Contracts(val contracts: List<TicketsHistoryItemUiModel>) : UiState
        data object Empty : UiState
        data object Loading : UiState
        data class ComplementaryAppState(val isInstalled: Boolean) : UiState
        data object Error : UiState
        data class ContractsStatusSummary(
            val uiState: MissingContractSummaryUiState,
        ) : UiState
    }

    /**
     * One-shot navigation requests. Because eventFlow does not replay, a screen must be collecting
     * when these are emitted.
     */
    sealed interface UiEvent {
        /**
         * calypsoId is filled from the selected contract's supportId, not from user input.
         */
        data class ShowAskChangedPhoneSimScreen(
            val sourceType: SourceTypeDomain,
            val calypsoId: String
        ) : UiEvent

        data object ShowInstallComplementaryAppScreen : UiEvent
        data object ShowContractOnPassScreen : UiEvent
        data object ShowContractsStatusSummaryScreen : UiEvent

        data class ShowLoadPendingScreen(
            val operationId: String,
        ) : UiEvent
    }

    /**
     * Inputs to sendIntent. ContractsHistoryItemSelected and UserIdentifierVerifiedInput only
     * store data for later actions, and every other action starts loading, verification or a
     * summary screen.
     */
    sealed interface UiAction {
        data object LoadContractsHistoryData : UiAction
        data object CheckMissingContractHistoryStatus : UiAction
        data object VerifyEseAgentInstalled : UiAction
        data class ContractsHistoryItemSelected(
            val selectedContract: TicketsHistoryItemUiModel
        ) : UiAction

        /**
         * Stored by setVerifiedUserInput. calypsoId must be numeric for CheckChangedPhoneSimStatus
         * to succeed.
         */
        data class UserIdentifierVerifiedInput(
            val sourceType: SourceTypeDomain,
            val calypsoId: String
        ) : UiAction

        data object CheckChangedPhoneSimStatus : UiAction
        data object NavigateToContractOnFormerPhoneSummary : UiAction
        data object NavigateToUpDateNoPending : UiAction
        data object NavigateToUpDatePendingLoaded : UiAction
        data object NavigateToUpDateFillFormPendingFailed : UiAction
    }

}
