/*
 * Loads the user's current contract through a use case and turns it into screen state for a
 * contract-management page. That state is a loading marker, an error panel with retry and cancel,
 * or content with a status header, a monthly usage summary and navigation buttons. The UI drives
 * everything through sendIntent: an Init action, or a ProcessFeatureAccessResult with access
 * granted, starts the load. Every button placed in the state calls sendIntent again when clicked.
 * State is exposed through uiState, and one-shot navigation requests, each mapped from an action,
 * are exposed through uiEvent. All state changes go through _uiState.update with copy, so each one
 * builds on the previous UiState.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDeliveryStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractForManagementUseCase
import fr.galrotec.feature.tickets.R as RssR
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementContractContentUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUiState
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.formatShortDate
import fr.galrotec.library.core.model.TextContent.TextResource
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.toPriceFormat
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

/**
 * Hilt-injected view model; the time repository supplies the current month for the usage summary,
 * and the remote config helper supplies the base URL of the external contract page.
 */
@HiltViewModel
internal class NlpManagementContractViewModel @Inject constructor(
    private val getUserContractForManagementUseCase: NlpGetUserContractForManagementUseCase,
    private val timeRepository: TimeRepository,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
) : ViewModel() {

    /**
     * Single writable source of screen state; every change copies the current value, so fields not
     * named in a copy keep what they held before.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    /**
     * Read-only view for the UI; with SharingStarted.Lazily the upstream is collected from the
     * first subscriber until viewModelScope is cancelled, and UiState() is the value seen before
     * that.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState(),
    )

    /**
     * No replay and no buffer: while something collects it, emit suspends until the event is
     * taken, and with no collector at all an emitted event is dropped.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    /**
     * shareIn also keeps no replay, so an event sent while nothing collects uiEvent is never
     * delivered later; the UI has to be collecting before it sends navigation actions.
     */
    val uiEvent: SharedFlow<UiEvent> =
        _uiEvent.shareIn(scope = viewModelScope, started = SharingStarted.Lazily)

    /**
     * Run from the Init and granted-access branches of sendIntent. It first shows the loader and
     * clears any earlier error and content, so a retry from the error panel replaces that panel
     * with the loader. The use case result is then folded: the first lambda handles the failure
     * cause, the second receives the loaded contract.
     */
    private suspend fun initData() {
        _uiState.update { currentState ->
            currentState.copy(
                loading = NlpManagementUiState.Loading(),
                error = null,
                contract = null,
            )
        }
        getUserContractForManagementUseCase().fold(
            { cause ->
                when (cause) {
                    is NlpGetUserContractForManagementUseCase.Cause.Error -> {
                        // A generic failure switches to the retry/cancel panel built by
                        // showErrorState.
                        showErrorState()
                    }
                    // An invalid token produces a login navigation event instead of the error
                    // panel; no state change is made in this branch.
                    NlpGetUserContractForManagementUseCase.Cause.InvalidToken -> _uiEvent.emit(UiEvent.NavigateToLogin)
                }
            },
            { domainResult ->
                initSuccessContentUiState(domainResult)
            }
        )
    }

    /**
     * Maps the loaded contract into content state. Flags derived from the in-progress contract
     * choose both the header badge (statusType) and the notice (information), and the two use
     * different priority orders, so one contract can get a badge and a notice for different
     * reasons.
     */
    private fun initSuccessContentUiState(domain: NlpCurrentUserContractDomain) {
        _uiState.update { currentState ->
            val hasCardId = !domain.inProgressContract?.cardId.isNullOrEmpty()
            val status = domain.inProgressContract?.status?.status
            // A validated, active or suspended contract with no card counts as not associated; a
            // null status is not in the list, so a missing in-progress contract never counts as
            // not associated.
            val isNotAssociated = !hasCardId && status in listOf(
                NlpUserContractsStatusStatusDomain.VALIDATED,
                NlpUserContractsStatusStatusDomain.ACTIVE,
                NlpUserContractsStatusStatusDomain.SUSPENDED,
            )
            // This flag and the next two need a card; the same statuses without one fall under
            // isNotAssociated instead, so the two groups never overlap.
            val isActiveSoon = status == NlpUserContractsStatusStatusDomain.VALIDATED && hasCardId
            val isActive = status == NlpUserContractsStatusStatusDomain.ACTIVE && hasCardId
            val isSuspended = status == NlpUserContractsStatusStatusDomain.SUSPENDED && hasCardId
            // Cancelled needs no card check.
            val isCancelled = status == NlpUserContractsStatusStatusDomain.CANCELLED
            // Any value other than DELIVERED counts, null included, so a contract with no
            // in-progress part has status null and isAwaiting true and ends up with the AWAITING
            // badge and the awaiting notice.
            val isAwaiting = domain.inProgressContract?.deliveryStatus != NlpUserContractsDeliveryStatusDomain.DELIVERED
            currentState.copy(
                loading = null,
                error = null,
                contract = NlpManagementContractContentUiState(
                    header = NlpManagementContractContentUiState.Header(
                        statusType = when {
                            // First match wins. Example: status ACTIVE with a card but not
                            // delivered gives ACTIVE here, while the notice below shows the
                            // awaiting message, because the notice checks isAwaiting before the
                            // status flags and has no case for isActive.
                            isActive -> DetailedInformationType.ACTIVE
                            isActiveSoon -> DetailedInformationType.ACTIVE_SOON
                            isSuspended -> DetailedInformationType.SUSPENDED
                            isCancelled -> DetailedInformationType.CANCELLED
                            isAwaiting -> DetailedInformationType.AWAITING
                            isNotAssociated -> DetailedInformationType.NOT_ASSOCIATED
                            else -> null
                        },
                        information = when {
                            // Notice order is not associated, awaiting, active soon, suspended,
                            // cancelled. Example: status ACTIVE, empty cardId, delivered gives
                            // badge NOT_ASSOCIATED and this notice; an active, delivered contract
                            // with a card gets no notice at all.
                            isNotAssociated -> {
                                NlpManagementContractContentUiState.Header.Information(
                                    iconId = RssR.drawable.ic_perturbation_critical,
                                    titleId = RssR.string.tickets_nlp_management_contract_notice_not_associate_title,
                                    descriptionId = RssR.string.tickets_nlp_management_contract_notice_not_associate_description,
                                    isError = true,
                                    button = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(
                                            text = TextResource(RssR.string.tickets_nlp_management_contract_notice_not_associate_btn)
                                        ),
                                        onClick = { sendIntent(UiAction.ShowAssociation) },
                                    )
                                )
                            }
                            // Reached only when the contract is associated or has no listed
                            // status; its button leads to the write-contract flow.
                            isAwaiting -> {
                                NlpManagementContractContentUiState.Header.Information(
                                    iconId = RssR.drawable.ic_perturbation_critical,
                                    titleId = RssR.string.tickets_nlp_management_contract_notice_not_load_title,
                                    descriptionId = RssR.string.tickets_nlp_management_contract_notice_not_load_description,
                                    isError = true,
                                    button = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(
                                            text = TextResource(RssR.string.tickets_nlp_management_contract_notice_not_load_btn)
                                        ),
                                        onClick = {
                                            sendIntent(UiAction.ShowWriteContract)
                                        },
                                    )
                                )
                            }
                            // The description argument is the scheduled activation date as short
                            // date text, or null when the contract has no such date.
                            isActiveSoon -> {
                                NlpManagementContractContentUiState.Header.Information(
                                    iconId = RssR.drawable.ic_perturbation_notice,
                                    titleId = RssR.string.tickets_nlp_management_contract_notice_active_soon_title,
                                    descriptionId = RssR.string.tickets_nlp_management_contract_notice_active_soon_description,
                                    descriptionArgs = domain.scheduledActivationDate?.formatShortDate(),
                                    isError = false,
                                    button = null,
                                )
                            }
                            // Its button carries an end icon and opens the external contract page
                            // rather than an in-app screen.
                            isSuspended -> {
                                NlpManagementContractContentUiState.Header.Information(
                                    iconId = RssR.drawable.ic_perturbation_critical,
                                    titleId = RssR.string.tickets_nlp_management_contract_notice_suspended_title,
                                    descriptionId = RssR.string.tickets_nlp_management_contract_notice_suspended_description,
                                    isError = true,
                                    button = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextAndIcon(
                                            text = TextResource(RssR.string.tickets_nlp_management_contract_notice_suspended_btn),
                                            icon = RssButtonIconUiModel(
                                                resId = RssR.drawable.ic_open_in_new_app,
                                                gravity = IconGravityUiModel.END
                                            )
                                        ),
                                        onClick = {
                                            val url =
                                                ticketsRemoteConfigHelper.nlpManagementContractUrl
                                                    ?.plus(domain.contractId)
                                            if (url != null) {
                                                // The URL is the remote config base with contractId
                                                // appended, built when the button is clicked; if the
                                                // config holds no URL the click does nothing.
                                                sendIntent(UiAction.ShowExternalWebview(url))
                                            }
                                        },
                                    )
                                )
                            }
                            // The button leads to the subscription screen.
                            isCancelled -> {
                                NlpManagementContractContentUiState.Header.Information(
                                    iconId = RssR.drawable.ic_perturbation_notice,
                                    titleId = RssR.string.tickets_nlp_management_contract_notice_cancelled_title,
                                    descriptionId = RssR.string.tickets_nlp_management_contract_notice_cancelled_description,
                                    isError = true,
                                    button = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(
                                            text = TextResource(RssR.string.tickets_nlp_management_contract_notice_cancelled_btn)
                                        ),
                                        onClick = {
                                            sendIntent(UiAction.ShowSubscription)
                                        },
                                    )
                                )
                            }
                            else -> null
                        }
                    ),
                    monthUsageTrackingSection = NlpManagementContractContentUiState.MonthUsageTracking(
                        monthValue = domain.chargesSummaryDomain?.let {
                            // The month label is filled only when a charges summary exists: the
                            // current local date-time is formatted with the pattern "MMMM" and its
                            // first letter uppercased. Without a summary the month, like the
                            // journeys and cost values below, shows "-", and the cost is passed
                            // through toPriceFormat first.
                            timeRepository.nowLocalDateTime().format("MMMM")
                                .replaceFirstChar { it.uppercase() }
                        } ?: "-",
                        journeysValue = domain.chargesSummaryDomain?.journeysNumber?.toString()
                            ?: "-",
                        costValue = domain.chargesSummaryDomain?.totalAmount?.toPriceFormat()?.toString()
                            ?: "-",
                    ),
                    usageTrackingButtonSection = NlpManagementContractContentUiState.ButtonSection(
                        startIcon = RssR.drawable.ic_history,
                        titleId = RssR.string.tickets_nlp_management_contract_section_button_usage_tracking,
                        endIcon = RssR.drawable.design_ic_arrow_right,
                        action = {
                            sendIntent(UiAction.ShowUsageTracking)
                        },
                    ),
                    invoicesAndReceiptsButtonSection = NlpManagementContractContentUiState.ButtonSection(
                        startIcon = RssR.drawable.ic_euro_outline_circle,
                        titleId = RssR.string.tickets_nlp_management_contract_section_button_invoices_receipts,
                        endIcon = RssR.drawable.design_ic_arrow_right,
                        action = {
                            sendIntent(UiAction.ShowInvoicesAndReceipts)
                        },
                    ),
                    myContractButtonSection = NlpManagementContractContentUiState.ButtonSection(
                        titleId = RssR.string.tickets_nlp_management_contract_section_button_my_contract,
                        endIcon = RssR.drawable.ic_open_in_new_app,
                        action = {
                            val url = ticketsRemoteConfigHelper.nlpManagementContractUrl
                                ?.plus(domain.contractId)
                            if (url != null) {
                                // Same URL rule as the suspended-notice button: the config value
                                // is read at click time, so it is rebuilt from whatever the helper
                                // returns then, and a null base means no navigation.
                                sendIntent(UiAction.ShowExternalWebview(url))
                            }
                        },
                    ),
                    myPersonalDataButtonSection = NlpManagementContractContentUiState.ButtonSection(
                        titleId = RssR.string.tickets_nlp_management_contract_section_button_my_personal_data,
                        endIcon = RssR.drawable.design_ic_arrow_right,
                        action = {
                            sendIntent(UiAction.ShowMyPersonalData)
                        },
                    ),
                    helpAndContactButtonSection = NlpManagementContractContentUiState.ButtonSection(
                        titleId = RssR.string.tickets_nlp_management_contract_section_button_help_contact,
                        endIcon = RssR.drawable.design_ic_arrow_right,
                        action = {
                            sendIntent(UiAction.ShowHelpAndContact)
                        },
                    ),
                )
            )
        }
    }

    /**
     * Replaces the loader with an error panel. Contract is not named in this copy: after initData
     * it is already null, but when reached from a refused access check any earlier content stays
     * in the state next to the error. Retry sends Init, which reloads through initData; cancel
     * sends Quit, which emits NavigateBack.
     */
    private fun showErrorState() {
        _uiState.update { currentState ->
            currentState.copy(
                loading = null,
                error = NlpManagementUiState.Error(
                    retryBtn = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextResource(
                                RssR.string.common_retry
                            )
                        ),
                        onClick = {
                            sendIntent(UiAction.Init)
                        },
                    ),
                    cancelBtn = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextResource(
                                RssR.string.common_cancel
                            )
                        ),
                        onClick = {
                            sendIntent(UiAction.Quit)
                        },
                    )
                )
            )
        }
    }

    /**
     * Inputs coming from the UI and from the button lambdas stored in the state, all handled by
     * sendIntent.
     */
    sealed interface UiAction {
        data object Init : UiAction
        /**
         * Outcome of an access check made elsewhere: true starts the load, false shows the error
         * panel without calling the use case.
         */
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data object Quit : UiAction
        data object ShowMyPersonalData : UiAction
        data object ShowHelpAndContact : UiAction
        data object ShowUsageTracking : UiAction
        data object ShowInvoicesAndReceipts : UiAction
        /**
         * Carries the already-built contract page URL.
         */
        data class ShowExternalWebview(val url: String) : UiAction
        data object ShowSubscription : UiAction
        data object ShowAssociation : UiAction
        data object ShowWriteContract : UiAction
    }

    /**
     * One-shot navigation outputs delivered on uiEvent; they are not kept in state, so a UI that
     * is not collecting when one is emitted never sees it.
     */
    sealed interface UiEvent {
        data object NavigateBack : UiEvent
        data object NavigateToLogin : UiEvent
        data object NavigateToMyPersonalData : UiEvent
        data object NavigateToHelpAndContact : UiEvent
        data object NavigateToUseTracking : UiEvent
        data object NavigateToInvoicesAndReceipts : UiEvent
        data object NavigateToSubscription : UiEvent
        data object NavigateToWriteContract : UiEvent
        data class NavigateToExternalWebview(val url: String) : UiEvent
    }

    /**
     * The UI decides what to show from which fields are non-null; the all-null default is the
     * state before the first load starts.
     */
    data class UiState(
        val loading: NlpManagementUiState.Loading? = null,
        val error: NlpManagementUiState.Error? = null,
        val contract: NlpManagementContractContentUiState? = null,
    )

    /**
     * Single entry point for actions. Every branch launches a coroutine in viewModelScope, so the
     * call returns at once and any pending work is cancelled when the view model is cleared.
     * Navigation actions each emit exactly one UiEvent.
     */
    fun sendIntent(intent: NlpManagementContractViewModel.UiAction) {
        when (intent) {
            is NlpManagementContractViewModel.UiAction.Init -> viewModelScope.launch {
                initData()
            }
            NlpManagementContractViewModel.UiAction.Quit -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateBack)
            }
            is NlpManagementContractViewModel.UiAction.ProcessFeatureAccessResult -> viewModelScope.launch {
                // Only a granted result reaches the use case; a refused one goes straight to the
                // error panel.
                when {
                    intent.accessIsGranted -> {
                        initData()
                    }
                    else -> {
                        showErrorState()
                    }
                }
            }
            is NlpManagementContractViewModel.UiAction.Quit -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateBack)
            }
            // The usage-tracking section button routes here.
            NlpManagementContractViewModel.UiAction.ShowUsageTracking -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateToUseTracking)
            }
            NlpManagementContractViewModel.UiAction.ShowAssociation -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateToLogin)
            }
            is NlpManagementContractViewModel.UiAction.ShowExternalWebview -> viewModelScope.launch {
                // The URL from the button passes to the event unchanged.
                _uiEvent.emit(UiEvent.NavigateToExternalWebview(intent.url))
            }
            NlpManagementContractViewModel.UiAction.ShowHelpAndContact -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateToHelpAndContact)
            }
            // The invoices-and-receipts section button routes here.
            NlpManagementContractViewModel.UiAction.ShowInvoicesAndReceipts -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateToInvoicesAndReceipts)
            }
            NlpManagementContractViewModel.UiAction.ShowMyPersonalData -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateToMyPersonalData)
            }
            NlpManagementContractViewModel.UiAction.ShowSubscription -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateToSubscription)
            }
            NlpManagementContractViewModel.UiAction.ShowWriteContract -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.NavigateToWriteContract)
            }
        }
    }
}
