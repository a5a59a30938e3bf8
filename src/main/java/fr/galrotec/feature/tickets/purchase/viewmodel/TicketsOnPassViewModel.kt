/*
 * Drives a screen showing what is stored on an external card: it checks the card source's
 * eligibility, loads the locally stored card content and pending operation, turns them into UI
 * state, and sends analytics along the way. Every entry point goes through sendIntent, which runs
 * the matching private handler in a coroutine in viewModelScope. Handlers write to a single
 * MutableStateFlow of HomePassUiState and emit one-shot UiEvent values for navigation and rating.
 * The button callbacks inside each built state call sendIntent again, which closes the loop
 * between the UI and the handlers. A failed card read in refreshCard falls back to
 * initializeStatus, which replaces the whole state.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.contract.GetLocalCardContentUseCase
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsModule
import fr.galrotec.feature.tickets.common.TicketsCommonModule
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.feature.tickets.common.ui.toContractValue
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.common.utils.TrackSupportPurchases
import fr.galrotec.feature.tickets.common.utils.getSavedTicketsPurchaseTrigger
import fr.galrotec.feature.tickets.common.utils.validity
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.purchase.ui.model.FailurePassUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HeaderUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomeOnPassContractUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomePassUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomePendingUiState
import fr.galrotec.feature.tickets.purchase.ui.model.LastOperationUi
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.pref.TicketsPassReadOperationTimeStamp
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt-injected. The two LongPreference timestamps feed the last-operation line built by
 * refreshLastOperation. boughtTicketTriggerPref holds a saved rating trigger, which
 * initializeStatus consumes and then removes.
 */
@HiltViewModel
class TicketsOnPassViewModel @Inject constructor(
    @TicketsPassReadOperationTimeStamp private val readOperationTimeStamp: LongPreference,
    @TicketsModule.TicketsPassWriteOperationTimeStamp private val writeOperationTimeStamp: LongPreference,
    @TicketsCommonModule.BoughtTicketTriggerName val boughtTicketTriggerPref: StringPreference,
    private val getStatusUseCase: GetStatusUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val getPendingOperationUseCase: GetPendingOperationUseCase,
    private val getLocalCardContent: GetLocalCardContentUseCase,
    private val cardContentUiModelMapper: CardContentUiModelMapper,
    private val purchaseTracker: TicketsPurchaseTracker,
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
    private val timeRepository: TimeRepository,
    private val ratingTriggerManager: RatingTriggerManager,
) : ViewModel() {
    /**
     * Backing state that every handler writes to. Handlers use update/copy to patch fields, except
     * initializeStatus, which assigns a fresh object.
     */
    private val _uiState = MutableStateFlow(HomePassUiState())
    /**
     * The onStart block runs when stateIn begins collecting. With SharingStarted.Lazily that
     * happens at the first subscriber and never restarts, so the opening-screen tracking fires
     * once per ViewModel. trackCurrentState reads this flow's value, which stays at the initial
     * HomePassUiState until collection has started.
     */
    val uiState: StateFlow<HomePassUiState> = _uiState
        .onStart {
            purchaseTracker.trackOnPassOpeningScreen()
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, HomePassUiState())

    /**
     * Created with no replay and no buffer, so events emitted while nothing collects are dropped
     * rather than queued.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * shareIn with Lazily and the default zero replay keeps that behaviour: a collector that
     * subscribes late does not receive earlier events.
     */
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Removing the trigger after it is emitted keeps the rating prompt from firing again on the
     * next Ready status.
     */
    private fun eraseTriggerPref() {
        boughtTicketTriggerPref.remove()
    }

    /**
     * Three outcomes are possible. A success with an id navigates to the pending load. A success
     * with null reloads the whole card, because nothing is pending any more. A failure only
     * rebuilds the pending banner, which queries the use case a second time.
     */
    private suspend fun getPendingAndNavigate() {
        getPendingOperationUseCase(GetPendingOperationUseCase.Param(false)).also {
            if (it.isSuccess) {
                it.getOrNull()?.let { pendingId -> _uiEvent.emit(UiEvent.NavigateToLoadPending(pendingId)) }
                    ?: refreshCard()
            }
            if (it.isFailure) {
                refreshPendingOperation()
            }
        }
    }

    /**
     * Shows loading, then asks for the eligibility of the EXTERNAL_CARD source and builds a
     * complete new HomePassUiState from the answer. Any earlier homeContractUiState is therefore
     * discarded. In all three outcomes readCardAction is wired to ReadCardClicked, so the user can
     * always start a card read.
     */
    private suspend fun initializeStatus() {
        Timber.d("[Tickets] External card status initialization")

        _uiState.update {
            it.copy(
                isLoading = true,
            )
        }

        val state = getStatusUseCase(SourceTypeDomain.EXTERNAL_CARD).fold(
            onSuccess = { status ->
                when (status) {
                    is EligibilityStatusDomain.Ready -> {
                        // A saved purchase trigger is emitted only on the Ready path, and only
                        // when the preference yields a non-null trigger.
                        boughtTicketTriggerPref.getSavedTicketsPurchaseTrigger()?.let {
                            _uiEvent.emit(UiEvent.TriggerRating(ratingTriggerManager, it))
                            eraseTriggerPref()
                        }

                        // Ready sets shouldReadPass to true together with the most recent read or
                        // write time, so the screen asks for a fresh card read instead of showing
                        // contracts.
                        val lastOperationUi = refreshLastOperation()
                        HomePassUiState(
                            isLoading = false,
                            shouldReadPass = true,
                            lastOperationUi = lastOperationUi,
                            readCardAction = { sendIntent(UiAction.ReadCardClicked) },
                        )
                    }

                    else -> {
                        // A non-Ready status is treated as an eligibility error with the
                        // NOT_COMPATIBLE_PASS report type. The report button appears only if
                        // report data could be obtained; otherwise secondaryBtn stays null. The
                        // onFailure branch below differs only in isEligibilityError being false
                        // and in using the GENERIC report type.
                        HomePassUiState(
                            isLoading = false,
                            failure = FailurePassUiState(
                                titleResId = R.string.tickets_purchase_tab_phone_reading_error,
                                descriptionResId = R.string.tickets_setup_retry_dialog_description,
                                isEligibilityError = true,
                                primaryBtn = RssButtonUiModel(
                                    content = RssButtonContentUiModel.TextOnly(
                                        text = TextContent.TextResource(R.string.common_retry),
                                    ),
                                    onClick = { sendIntent(UiAction.Init) },
                                ),
                                secondaryBtn = getReportIssueDataUseCase(
                                    GetReportIssueDataUseCase.Params(
                                        flowType = TicketsErrorReportType.NOT_COMPATIBLE_PASS,
                                    ),
                                ).getOrNull()?.let { data ->
                                    RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(
                                            text = TextContent.TextResource(R.string.tickets_technical_feedback_button_text),
                                        ),
                                        onClick = {
                                            sendIntent(UiAction.ReportProblemClicked(data))
                                        },
                                    )
                                },
                            ),
                            shouldReadPass = false,
                            readCardAction = { sendIntent(UiAction.ReadCardClicked) },
                        )
                    }
                }
            },
            onFailure = {
                HomePassUiState(
                    isLoading = false,
                    failure = FailurePassUiState(
                        titleResId = R.string.tickets_purchase_tab_phone_reading_error,
                        descriptionResId = R.string.tickets_setup_retry_dialog_description,
                        isEligibilityError = false,
                        primaryBtn = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(R.string.common_retry),
                            ),
                            onClick = { sendIntent(UiAction.Init) },
                        ),
                        secondaryBtn = getReportIssueDataUseCase(
                            GetReportIssueDataUseCase.Params(
                                flowType = TicketsErrorReportType.GENERIC,
                            ),
                        ).getOrNull()?.let { data ->
                            RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.tickets_technical_feedback_button_text),
                                ),
                                onClick = {
                                    sendIntent(UiAction.ReportProblemClicked(data))
                                },
                            )
                        },
                    ),
                    shouldReadPass = false,
                    readCardAction = { sendIntent(UiAction.ReadCardClicked) },
                )
            },
        )

        // Plain assignment, not update, so no field of the previous state survives this call.
        _uiState.value = state
    }

    /**
     * Purchase tracking happens only when purchases are authorized. The denied path emits its own
     * event without tracking.
     */
    private suspend fun onBuyClicked() {
        if (ticketsRemoteConfigHelper.purchasesAuthorized) {
            purchaseTracker.trackBuyOnPass()
            _uiEvent.emit(UiEvent.NavigateToCatalog)
        } else {
            _uiEvent.emit(UiEvent.NavigateToCatalogDenied)
        }
    }

    private suspend fun onContractClicked(value: TicketsHomeContractItemValue) {
        _uiEvent.emit(UiEvent.NavigateToContractDetails(value))
    }

    /**
     * Tracks the read request before emitting the navigation event.
     */
    private suspend fun onReadCardClicked() {
        purchaseTracker.trackReadPass()
        _uiEvent.emit(UiEvent.NavigateToReadCard)
    }

    /**
     * Loads the locally stored card content. On success it builds the contract view, and on
     * failure it falls back to a full status check. Screen tracking runs afterwards in both cases.
     */
    private suspend fun refreshCard() {
        getLocalCardContent()
            .onSuccess { cardLocalContentDomain ->
                // Update with loading state
                _uiState.update {
                    // copy keeps the previously shown contracts and header visible while the new
                    // content is being built.
                    it.copy(
                        isLoading = true,
                        readCardAction = {
                            sendIntent(UiAction.ReadCardClicked)
                        },
                    )
                }

                // When no Calypso id is available, the header shows "0" instead of failing the
                // refresh.
                val calypsoId = getCalypsoIdUseCase(SourceTypeDomain.EXTERNAL_CARD).getOrNull() ?: 0L
                // A pending-operation lookup failure does not abort the refresh;
                // getPendingOperationUiState turns it into an error banner.
                val pendingUi = getPendingOperationUiState()
                val header = HeaderUiState(calypsoId.toString())
                val contractsUi = cardContentUiModelMapper.toTicketsContentItemUiModel(cardLocalContentDomain)
                val profileContent = cardContentUiModelMapper.toProfileUiModel(cardLocalContentDomain)
                val onPassUiContract = HomeOnPassContractUiState(
                    pending = pendingUi,
                    header = header,
                    contracts = contractsUi,
                    profile = profileContent,
                    onBuyAction = {
                        sendIntent(UiAction.BuyClicked)
                    },
                    onContractAction = {
                        sendIntent(
                            UiAction.ContractClicked(
                                it.toContractValue(),
                            ),
                        )
                    },
                )

                // Tracking runs only when the mapper produced at least one item. With an empty
                // list, neither the contracts-screen event nor the purchased-content event is
                // sent.
                if (contractsUi.isNotEmpty()) {
                    purchaseTracker.trackContractsScreen(
                        sourceTypeDomain = SourceTypeDomain.EXTERNAL_CARD,
                        numberOfContracts = contractsUi.size,
                    )

                    // Expired contracts are left out of the purchased-content payload, but the
                    // count above uses the full mapped list. For example, three contracts with one
                    // expired can report three contracts and two purchases. qty is set only for
                    // counter contracts, and name is the "fr" description title, or null if that
                    // entry is missing.
                    cardLocalContentDomain.contracts.filter { contract ->
                        contract.validity(timeRepository) != Validity.EXPIRED
                    }.map { contract ->
                        TrackSupportPurchases(
                            id = contract.contractCommon.productId,
                            name = contract.contractCommon.contractDescriptionsMap?.get("fr")?.title,
                            zones = contract.contractCommon.zones,
                            qty = (contract as? ContractDomain.ContractWithCounter)?.counter,
                            price = contract.contractCommon.contractPriceAmount,
                            isDemat = false,
                            validityEnd = contract.contractCommon.validityEndDate,
                        )
                    }
                        .also {
                            purchaseTracker.trackSupportPurchasedContent(it)
                        }
                }

                // A successful load clears any earlier failure and turns shouldReadPass off, so
                // the contract view replaces the read prompt.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        failure = null,
                        shouldReadPass = false,
                        homeContractUiState = onPassUiContract,
                    )
                }
            }
            .onFailure {
                // initializeStatus replaces the whole state, so contracts shown before this failed
                // refresh disappear.
                initializeStatus()
            }
        // Runs after both branches. Because it reads uiState rather than _uiState, it uses
        // whatever value the stateIn collector has received so far.
        trackCurrentState()
    }

    /**
     * A stored 0 means that kind of operation was never recorded; null is returned only when both
     * are 0. The later timestamp wins. For example, read 1000 and write 2000 give Date(2000) with
     * the write label. Equal non-zero values pick the write label, because the read label needs a
     * strictly greater value.
     */
    private fun refreshLastOperation(): LastOperationUi? {
        val lastRead = readOperationTimeStamp.get()
        val lastWrite = writeOperationTimeStamp.get()

        return if (lastRead != 0L || lastWrite != 0L) {
            LastOperationUi(
                Date(maxOf(lastRead, lastWrite)),
                if (lastRead > lastWrite) {
                    R.string.tickets_purchase_tab_pass_last_read_operation
                } else {
                    R.string.tickets_purchase_tab_pass_last_write_operation
                },
            )
        } else {
            null
        }
    }

    /**
     * Only the pending banner is refreshed. If no contract state exists yet, the safe call leaves
     * homeContractUiState null, and only the loading flag flickers.
     */
    private suspend fun refreshPendingOperation() {
        _uiState.update {
            it.copy(
                isLoading = true,
            )
        }
        val pendingUi = getPendingOperationUiState()
        _uiState.update {
            it.copy(
                isLoading = false,
                homeContractUiState = it.homeContractUiState?.copy(
                    pending = pendingUi,
                ),
            )
        }
    }

    /**
     * Only the first matching branch is tracked, so a loading state wins over a loaded one. When
     * there is no contract state and nothing is loading, no screen view is sent.
     */
    private fun trackCurrentState() {
        when {
            uiState.value.isLoading -> {
                purchaseTracker.trackOnMyNavigoPassScreenView()
            }

            uiState.value.homeContractUiState?.contracts?.isNotEmpty() == true -> {
                purchaseTracker.trackOnMyNavigoPassWithTicketsScreenView()
            }

            uiState.value.homeContractUiState != null -> {
                purchaseTracker.trackOnMyNavigoPassWithoutTicketsScreenView()
            }
        }
    }

    /**
     * Success with null means nothing is pending, so no banner is shown. Both the in-progress
     * banner and the error banner send LoadPending. Tapping the error banner therefore retries
     * through getPendingAndNavigate, which queries the use case again.
     */
    @VisibleForTesting
    suspend fun getPendingOperationUiState(): HomePendingUiState? = getPendingOperationUseCase(GetPendingOperationUseCase.Param(false)).fold(
        onSuccess = {
            if (it != null) {
                HomePendingUiState(
                    btnLabel = R.string.tickets_pending_operation_distrib_in_progress_btn,
                    description = R.string.tickets_pending_operation_distrib_in_progress_pass_description,
                    title = R.string.tickets_pending_operation_distrib_in_progress_title,
                    onLoadPendingClicked = {
                        sendIntent(UiAction.LoadPending)
                    },
                )
            } else {
                null
            }
        },
        onFailure = {
            HomePendingUiState(
                btnLabel = R.string.tickets_pending_operation_error_btn,
                description = R.string.tickets_pending_operation_error_description,
                title = R.string.common_error_happened,
                onLoadPendingClicked = {
                    sendIntent(UiAction.LoadPending)
                },
            )
        },
    )

    /**
     * Each intent runs in its own coroutine, so two quick intents can interleave their state
     * updates and emissions. All of them are cancelled when viewModelScope ends.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.Init -> {
                    initializeStatus()
                }

                UiAction.BuyClicked -> {
                    onBuyClicked()
                }

                is UiAction.ContractClicked -> {
                    onContractClicked(intent.contract)
                }

                UiAction.LoadPending -> {
                    getPendingAndNavigate()
                }

                UiAction.ReadCardClicked -> {
                    onReadCardClicked()
                }

                UiAction.RefreshCard -> {
                    refreshCard()
                }

                is UiAction.ReportProblemClicked -> {
                    // The report data obtained while building the failure state is passed
                    // unchanged as the target of the navigation event.
                    _uiEvent.emit(UiEvent.NavigateToTypeForm(intent.reportUrl))
                }

                // Lets the UI re-send the screen-view tracking for the current state, for example
                // when the screen becomes visible again.
                UiAction.ScreenShown -> {
                    trackCurrentState()
                }
            }
        }
    }

    /**
     * Inputs accepted by sendIntent. Each one maps to exactly one branch of its when block.
     */
    sealed interface UiAction {
        data object Init : UiAction
        data object ScreenShown : UiAction
        data object ReadCardClicked : UiAction
        data class ContractClicked(val contract: TicketsHomeContractItemValue) : UiAction
        data object LoadPending : UiAction
        data object BuyClicked : UiAction
        data object RefreshCard : UiAction
        data class ReportProblemClicked(val reportUrl: String) : UiAction
    }

    /**
     * One-shot outputs for the UI. TriggerRating carries the RatingTriggerManager together with
     * the trigger, so the collector can start the rating flow without its own reference to the
     * manager.
     */
    sealed interface UiEvent {
        data class NavigateToContractDetails(val contract: TicketsHomeContractItemValue) : UiEvent
        data class NavigateToLoadPending(val pendingId: String) : UiEvent
        data class TriggerRating(val ratingTriggerManager: RatingTriggerManager, val trigger: Trigger) : UiEvent
        data class NavigateToTypeForm(val reportUrl: String) : UiEvent
        data object NavigateToCatalog : UiEvent
        data object NavigateToCatalogDenied : UiEvent
        data object NavigateToReadCard : UiEvent
    }
}
