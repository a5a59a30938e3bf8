/*
 * Drives the phone-ticket home screen: it works out whether the device's dematerialised support
 * can be used, turns the outcome into a single HomePhoneUiState and sends one-shot navigation
 * events. The screen talks to it only through sendIntent with a UiAction. Init, retry and the
 * agent-installed callback restart initData, which runs initializeStatus in a tracked job. Every
 * other action runs in its own viewModelScope coroutine and usually ends in a UiEvent emitted on
 * _uiEvent. initializeStatus chains the first-usage, source-type and eligibility checks, and any
 * failed check becomes the generic error state; the ready path reads contracts, the header and any
 * pending operation. After publishing, it tracks the screen, fills in details for the first NLP
 * contract and may fire a saved rating trigger; the button lambdas inside each state call back
 * into sendIntent.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusAllDematUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.IsFirstUsageUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.domain.tickets.usecases.nfc.RefreshHceTokenUseCase
import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyHomeSubscriptionStatusUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsCommonModule
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.feature.tickets.common.ui.toContractValue
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.common.utils.TrackSupportPurchases
import fr.galrotec.feature.tickets.common.utils.getSavedTicketsPurchaseTrigger
import fr.galrotec.feature.tickets.common.utils.validity
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.purchase.ui.model.HeaderUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomeContractValidationUiModel
import fr.galrotec.feature.tickets.purchase.ui.model.HomePendingUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomePhoneContentUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomePhoneUiState
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every dependency through the injected constructor; the context is the application
 * context, so keeping it in the ViewModel does not hold on to an activity.
 */
@HiltViewModel
public class TicketsOnDematViewModel
    @Inject
    constructor(
        @ApplicationContext internal val context: Context,
        private val readContractUseCase: ReadContractUseCase,
        private val cardContentUiModelMapper: CardContentUiModelMapper,
        private val nlpVerifyHomeSubscriptionStatusUseCase: NlpVerifyHomeSubscriptionStatusUseCase,
        private val getStatusUseCase: GetStatusUseCase,
        private val getStatusAllDematUseCase: GetStatusAllDematUseCase,
        private val getPendingOperationUseCase: GetPendingOperationUseCase,
        private val isFirstUsageUseCase: IsFirstUsageUseCase,
        private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
        private val getAgentInformationUseCase: GetAgentInformationUseCase,
        @DematSupportInstalled private val dematSupportInstalled: StringPreference,
        @TicketsCommonModule.BoughtTicketTriggerName public val boughtTicketTriggerPref: StringPreference,
        private val refreshHceTokenUseCase: RefreshHceTokenUseCase,
        private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
        private val purchaseTracker: TicketsPurchaseTracker,
        private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
        private val timeRepository: TimeRepository,
        private val ratingTriggerManager: RatingTriggerManager,
        internal val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
        private val isOnGoingNlpSubscriptionUseCase: IsOnGoingNlpSubscriptionUseCase,
    ) : ViewModel() {
        // Set only on the Ready eligibility path, from getCalypsoIdUseCase, and it falls back to 0
        // when that call fails. enrichNlpContract and the header read it later, so on every other
        // path they see the last value set, or 0 if none was.
        private var calypsoId: Long = 0

        // Holds the coroutine started by initData so that a later initData or stopAll can cancel
        // the work of the previous initialization.
        private var job: Job? = null

        // Starts in the loading state so the screen shows a spinner until initializeStatus
        // publishes a real state.
        private val _uiState: MutableStateFlow<HomePhoneUiState> =
            MutableStateFlow(HomePhoneUiState(isLoading = true))

        // SharingStarted.Lazily starts collecting _uiState only when the first subscriber arrives
        // and then keeps sharing it for the life of viewModelScope; the initial value matches
        // _uiState's own loading state.
        public val uiState: StateFlow<HomePhoneUiState> =
            _uiState
                .stateIn(viewModelScope, SharingStarted.Lazily, HomePhoneUiState(isLoading = true))

        // Created with no replay and no buffer, so emit suspends until every current collector has
        // taken the event, and an event emitted while nobody collects is not kept.
        internal val _uiEvent = MutableSharedFlow<UiEvent>()

        // Read-only view of _uiEvent for the screen; shareIn with its default replay of 0 keeps no
        // past events for late collectors.
        internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

        // Built once and reused by the first-usage, InstallService and ComplementaryAppNotReady
        // branches. trackCurrentState recognises the "install service" screen by comparing the
        // published state with this value. Its button tracks the click and then routes
        // OnInstallServiceClicked through sendIntent, which emits NavigateToInstallService.
        private val serviceNotInstalledState =
            HomePhoneUiState(
                isLoading = false,
                installService =
                    HomePhoneContentUiState.ServiceNotInstalled(
                        installBtnUiModel =
                            RssButtonUiModel(
                                content =
                                    RssButtonContentUiModel.TextOnly(
                                        text =
                                            TextContent.TextResource(
                                                R.string.tickets_purchase_tab_phone_not_initialized_install_btn,
                                            ),
                                    ),
                                onClick = {
                                    purchaseTracker.trackInstallServiceClick()
                                    sendIntent(UiAction.OnInstallServiceClicked)
                                },
                            ),
                    ),
            )

        // region UiState
        private suspend fun enrichNlpContract(contracts: List<TicketsContractItemUiModel>?) {
            // Nothing to enrich when there is no supportContent list, as in the error,
            // incompatible or empty states.
            if (contracts == null || contracts.isEmpty()) return
            // Only lists that hold at least one NLP dematerialised contract need the extra remote
            // status call.
            if (contracts.none { it.isNlpDemat }) return
            // The NL_PLUS remote flag gates the whole enrichment; with the flag off the NLP
            // contract keeps the lines it was mapped with.
            if (!FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.NL_PLUS)) return

            // Only the first NLP contract is enriched; for example, in [A, N, B] where N is NLP,
            // nlpIndex is 1 and A and B are left untouched.
            val nlpIndex = contracts.indexOfFirst { it.isNlpDemat }
            val newList = contracts.toMutableList()
            // Keeps the unmodified contract so the final copy is built from the original item
            // rather than from the loading copy.
            val contractTmp = newList[nlpIndex]
            // First publish marks just this row as loading, so the screen can show a per-row
            // spinner while the rest of the list is already visible.
            newList[nlpIndex] =
                newList[nlpIndex].copy(
                    nlpDematStatusLoading = true,
                )
            // supportContent?.copy leaves the state unchanged if another state, for example from a
            // new initialization, replaced the support content in the meantime.
            _uiState.update { newUiState ->
                newUiState.copy(
                    supportContent =
                        newUiState.supportContent?.copy(
                            contracts = newList.toList(),
                        ),
                )
            }

            // The subscription status is looked up by the card's calypsoId as a string; a failure
            // becomes null through getOrNull instead of throwing, and the mapper receives that
            // null.
            val nlpContractDetails =
                nlpVerifyHomeSubscriptionStatusUseCase(
                    NlpVerifyHomeSubscriptionStatusUseCase.Params(calypsoId.toString()),
                ).getOrNull()

            // The mapper turns the status, or null, into the two detail lines and a status type
            // shown on the NLP row.
            val newContractInformation =
                this.cardContentUiModelMapper
                    .toTicketsNlpContractUiModel(
                        nlpContractDetails,
                    )

            // Rebuilt from contractTmp with nlpDematStatusLoading false, so the row always leaves
            // the loading state once the call returns, whether it succeeded or not.
            newList[nlpIndex] =
                contractTmp.copy(
                    detailLine1 = newContractInformation.detailLine1,
                    detailLine2 = newContractInformation.detailLine2,
                    nlpDematStatusType = newContractInformation.statusType,
                    nlpDematStatusLoading = false,
                )

            // Second publish replaces the whole contracts list with newList, which was copied from
            // the list passed in, not from the current state.
            _uiState.update { currentUiState ->
                currentUiState.copy(
                    supportContent =
                        currentUiState.supportContent?.copy(
                            contracts = newList.toList(),
                        ),
                )
            }
        }

        // Builds the generic error screen. Retry is tracked as a GENERIC retry and sent as
        // OnRetryClicked, which reruns initData.
        private fun getFailureState(reportIssueUrl: String?): HomePhoneUiState {
            val failureActions =
                RssButtonUiModel(
                    content =
                        RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.tickets_purchase_tab_phone_reading_error_btn),
                        ),
                    onClick = {
                        purchaseTracker.trackIncompatibleRetryClick(TicketsPurchaseTracker.RetryInstallFLow.GENERIC)
                        sendIntent(UiAction.OnRetryClicked)
                    },
                )
            // The "report a problem" button exists only when a report URL could be loaded; with a
            // null URL the error screen shows retry alone.
            val reportIssueActions =
                if (reportIssueUrl != null) {
                    RssButtonUiModel(
                        content =
                            RssButtonContentUiModel.TextOnly(
                                text = TextContent.TextResource(R.string.tickets_technical_feedback_button_text),
                            ),
                        onClick = {
                            purchaseTracker.trackReportProblemClick()
                            sendIntent(UiAction.OnReportIssueClicked(reportIssueUrl))
                        },
                    )
                } else {
                    null
                }
            // Only isLoading and failure are set here; every other content field keeps the
            // HomePhoneUiState defaults.
            return HomePhoneUiState(
                isLoading = false,
                failure =
                    HomePhoneContentUiState.GenericError(
                        retryBtnUiModel = failureActions,
                        reportBtnUiModel = reportIssueActions,
                    ),
            )
        }

        // Built for EligibilityStatusDomain.Incompatible. "Learn more" leads to OnFaqClicked,
        // which emits NavigateToFaq only when the remote FAQ URL is not null. "Close" is tracked
        // as an INCOMPATIBLE retry and ends the activity through FinishActivity.
        private fun getIncompatibleState(): HomePhoneUiState =
            HomePhoneUiState(
                incompatible =
                    HomePhoneContentUiState.Incompatible(
                        learnMoreBtnUiModel =
                            RssButtonUiModel(
                                content =
                                    RssButtonContentUiModel.TextOnly(
                                        text = TextContent.TextResource(R.string.common_learn_more),
                                    ),
                                onClick = {
                                    purchaseTracker.trackIncompatibleFaqClick()
                                    sendIntent(UiAction.OnFaqClicked)
                                },
                            ),
                        closeBtnUiModel =
                            RssButtonUiModel(
                                content =
                                    RssButtonContentUiModel.TextOnly(
                                        text = TextContent.TextResource(R.string.common_close),
                                    ),
                                onClick = {
                                    purchaseTracker.trackIncompatibleRetryClick(TicketsPurchaseTracker.RetryInstallFLow.INCOMPATIBLE)
                                    sendIntent(UiAction.FinishActivity)
                                },
                            ),
                    ),
            )

        // endregion

        // region UiEvent
        public sealed interface UiEvent {
            // Emitted by onComplementaryAppInstallClicked with the agent package from
            // GetAgentInformationUseCase, whether or not the click tracking ran.
            public data class NavigateToPlayStore(
                public val agentPackageName: String,
            ) : UiEvent

            public data object NavigateToInstallService : UiEvent

            public data object NavigateToCatalog : UiEvent

            public data object NavigateToCatalogDenied : UiEvent

            public data class NavigateToNlpManagement(
                public val contractId: String,
            ) : UiEvent

            public data class NavigateToFaq(
                public val faqUrl: String,
            ) : UiEvent

            public data class NavigateToContractDetail(
                public val uiState: TicketsHomeContractItemValue,
            ) : UiEvent

            // Carries a ready ACTION_VIEW intent built from the report URL, so the screen only has
            // to start it.
            public data class NavigateToReportIssueTypeform(
                public val intent: Intent,
            ) : UiEvent

            // isDematHce comes from the source type captured when the support content was built,
            // not from a fresh lookup.
            public data class NavigateToAssistanceValidation(
                public val isDematHce: Boolean,
            ) : UiEvent

            // The id is the pending operation string returned by GetPendingOperationUseCase.
            public data class NavigateToLoadPending(
                public val pendingId: String,
            ) : UiEvent

            // Emitted in initializeStatus just before the content is built, when eligibility asked
            // for a forced HCE token refresh and the refresh succeeded.
            public data object NavigateToExpiredToken : UiEvent

            // Carries the manager itself so the screen can run the rating flow with the trigger
            // that was saved after a purchase.
            public data class TriggerRating(
                public val ratingTriggerManager: RatingTriggerManager,
                public val trigger: Trigger,
            ) : UiEvent

            public data object FinishActivity : UiEvent
        }

        // Reached from the pending-operation button. If no pending operation is found (null or a
        // failed call), the screen is rebuilt through initData; otherwise the screen is sent to
        // load that operation.
        internal suspend fun getPendingAndNavigate() {
            val pendingOperation: String? =
                getPendingOperationUseCase(GetPendingOperationUseCase.Param(true)).getOrNull()
            if (pendingOperation == null) {
                initData()
            } else {
                _uiEvent.emit(UiEvent.NavigateToLoadPending(pendingOperation))
            }
        }

        // endregion

        // region UiAction
        public sealed interface UiAction {
            /**
             * isHce is fixed when the support content is built and passed on unchanged to
             * NavigateToAssistanceValidation.
             */
            public data class OnAssistanceClicked(
                public val isHce: Boolean,
            ) : UiAction

            public data object OnBuyClicked : UiAction

            public data object OnNlpContractClicked : UiAction

            public data class OnComplementaryAppButtonClicked(
                public val isInstallation: Boolean,
                public val packageName: String,
            ) : UiAction

            public data class OnContractClicked(
                public val contract: TicketsContractItemUiModel,
            ) : UiAction

            public data object OnInstallServiceClicked : UiAction

            /**
             * Handled inside a launched coroutine, where it cancels the initialization job through
             * stopAll.
             */
            public data object StopJob : UiAction

            /**
             * The only action that sendIntent handles synchronously, without launching a coroutine
             * first.
             */
            public data object Init : UiAction

            public data class OnReportIssueClicked(
                public val reportUrl: String,
            ) : UiAction

            public data object FinishActivity : UiAction

            public data object OnFaqClicked : UiAction

            public data object OnRetryClicked : UiAction

            /**
             * Sent by both variants of the pending banner (in progress and error) and handled by
             * getPendingAndNavigate.
             */
            public data object LoadPending : UiAction

            /**
             * Re-sends the screen-view analytics for whatever state is currently published.
             */
            public data object ScreenShown : UiAction
        }

        // endregion

        internal fun initData() {
            // cancelChildren stops the coroutines started inside the previous initialization job
            // before the reference is replaced by a new one.
            job?.cancelChildren()
            // Only this launched coroutine is stored, so stopAll affects initialization; actions
            // launched by sendIntent are not tracked here.
            job =
                viewModelScope.launch {
                    initializeStatus()
                }
        }

        /**
         * Resolves the current demat support state, publishes it to the UI and then
         * enriches the NLP contract and triggers the rating if needed.
         */
        internal suspend fun initializeStatus() {
            Timber.d("[Tickets] Demat status initialization")
            // Shows the spinner again while keeping the previous content fields, which matters on
            // retry and reinitialization.
            _uiState.update { it.copy(isLoading = true) }
            // Fetched first so that every failure branch below can offer the report-issue button;
            // a failed fetch yields null and simply hides that button.
            val reportUrl =
                getReportIssueDataUseCase(GetReportIssueDataUseCase.Params(TicketsErrorReportType.GENERIC))
                    .getOrNull()
            // Check if it is first usage
            val isFirstUsageResult = isFirstUsageUseCase()
            // Each check runs only if the previous one succeeded. For example, first usage false,
            // source type HCE and eligibility Ready with forceRefreshHceToken false lead to
            // prepareInitializedContent(HCE, reportUrl).
            val newState =
                when {
                    // A failed first-usage check becomes the generic error, not the install
                    // screen.
                    isFirstUsageResult.isFailure -> getFailureState(reportUrl)
                    // On first usage the install-service screen is shown without checking source
                    // type or eligibility.
                    isFirstUsageResult.getOrThrow() -> this.serviceNotInstalledState
                    else -> {
                        // Getting the source type of the on going NFC operation
                        val currentSourceTypeResult = getCurrentSourceTypeUseCase(true)
                        if (currentSourceTypeResult.isFailure) {
                            getFailureState(reportUrl)
                        } else {
                            val currentSourceType = currentSourceTypeResult.getOrThrow()

                            // Records the NFC type as a user property as soon as it is known,
                            // before eligibility decides which screen is shown.
                            purchaseTracker.trackUserPropertyNfcType(currentSourceType)

                            // Checking eligibility
                            val currentEligibilityStatus = getStatusUseCase(currentSourceType)
                            if (currentEligibilityStatus.isFailure) {
                                getFailureState(reportUrl)
                            } else {
                                when (val firstStatus = currentEligibilityStatus.getOrThrow()) {
                                    is EligibilityStatusDomain.Incompatible -> {
                                        getIncompatibleState()
                                    }

                                    is EligibilityStatusDomain.InstallComplementaryApp -> {
                                        // Missing agent app: the install variant of the
                                        // complementary-app screen, with an icon and name that
                                        // depend on the source type.
                                        prepareAgentInformation(currentSourceType, false, reportUrl)
                                    }

                                    is EligibilityStatusDomain.UpdateComplementaryApp -> {
                                        // Outdated agent app: the same screen in its update
                                        // variant.
                                        prepareAgentInformation(currentSourceType, true, reportUrl)
                                    }

                                    is EligibilityStatusDomain.InstallService -> {
                                        this.serviceNotInstalledState
                                    }

                                    is EligibilityStatusDomain.Ready -> {
                                        // The card id is needed by the header and by the NLP
                                        // status lookup, so it is read before building the
                                        // content.
                                        calypsoId = this.getCalypsoIdUseCase(currentSourceType).getOrElse { 0L }
                                        // When a token refresh is required, a failed refresh gives
                                        // the generic error; a successful one first emits
                                        // NavigateToExpiredToken and then still builds the normal
                                        // content.
                                        if (firstStatus.forceRefreshHceToken) {
                                            val refreshTokenResult =
                                                refreshHceTokenUseCase.invoke()
                                            if (refreshTokenResult.isFailure) {
                                                getFailureState(reportUrl)
                                            } else {
                                                // Because _uiEvent has no buffer, this emit suspends
                                                // until collectors take the event, so the content is
                                                // built only after that.
                                                _uiEvent.emit(UiEvent.NavigateToExpiredToken)
                                                prepareInitializedContent(currentSourceType, reportUrl)
                                            }
                                        } else {
                                            prepareInitializedContent(currentSourceType, reportUrl)
                                        }
                                    }

                                    is EligibilityStatusDomain.ComplementaryAppNotReady -> {
                                        // A 5000 ms wait before the install-service state is shown
                                        // while the agent app is not ready.
                                        val pollingDelay = 5000L
                                        delay(pollingDelay)
                                        this.serviceNotInstalledState
                                    }
                                }
                            }
                        }
                    }
                }

            // Replaces the whole state at once, which also clears the isLoading set at the start
            // of the method.
            this._uiState.value = newState
            // Tracking runs after the new state is published, because trackCurrentState reads the
            // published uiState.
            trackCurrentState()

            // Only the ready path with contracts, validations or a pending operation has
            // supportContent; every other branch gives null here.
            val contracts = newState.supportContent?.contracts
            // Runs after the state is published, so the contracts are visible while the NLP status
            // loads.
            enrichNlpContract(contracts)

            // AUTO-RATE BUYING TRIGGER
            val contractsEmpty = newState.supportContent?.contracts.isNullOrEmpty()
            // A rating is only offered when the screen shows at least one contract.
            if (contractsEmpty) return

            // Skips the rating in the same pass in which the expired-token navigation is to be
            // shown.
            if (_uiEvent.replayCache.isNotEmpty() && _uiEvent.last() == UiEvent.NavigateToExpiredToken) {
                return
            }

            // Returns early when no purchase trigger was saved, so no rating event is emitted.
            val trigger = boughtTicketTriggerPref.getSavedTicketsPurchaseTrigger() ?: return
            // Emitted before the preference is cleared, so the trigger is kept if this coroutine
            // is cancelled while the emit is suspended.
            _uiEvent.emit(UiEvent.TriggerRating(ratingTriggerManager, trigger))
            // Clearing the trigger means a later initialization does not offer the same rating
            // again.
            boughtTicketTriggerPref.remove()
        }

        /**
         * Cancels the currently running initialization job.
         */
        internal fun stopAll() {
            Timber.tag("[Tickets]").d("Stop OnDemat coroutines")
            // Cancels only the initialization job; coroutines launched by sendIntent for other
            // actions keep running.
            job?.cancel()
        }

        // Picks one screen-view event from the published state, checked in this order:
        // install-service screen, incompatible, complementary app (install or update), generic
        // error, then contracts or empty. Any other state sends nothing.
        private suspend fun trackCurrentState() {
            if (this@TicketsOnDematViewModel.uiState.value == this.serviceNotInstalledState) {
                purchaseTracker.trackDematInstallServiceScreen()
                purchaseTracker.trackInstallServiceScreenView()
            } else if (this@TicketsOnDematViewModel.uiState.value.incompatible != null) {
                purchaseTracker.trackDematIncompatibleScreen()
            } else {
                when (this@TicketsOnDematViewModel.uiState.value.complementaryApp) {
                    is HomePhoneContentUiState.ComplementaryApp.Install -> {
                        // The source type is fetched again instead of being passed in; a failed
                        // lookup, or a type other than ESE or HCE, sends no event.
                        when (getCurrentSourceTypeUseCase(true).getOrNull()) {
                            SourceTypeDomain.ESE -> {
                                purchaseTracker.trackDematInstallComplementaryAppEseScreen()
                            }

                            SourceTypeDomain.HCE -> {
                                purchaseTracker.trackDematInstallComplementaryAppHceScreen()
                            }

                            else -> {
                            }
                        }
                    }

                    is HomePhoneContentUiState.ComplementaryApp.Update -> {
                        when (getCurrentSourceTypeUseCase(true).getOrNull()) {
                            SourceTypeDomain.ESE -> {
                                purchaseTracker.trackDematUpdateComplementaryAppEseScreen()
                            }

                            SourceTypeDomain.HCE -> {
                                purchaseTracker.trackDematUpdateComplementaryAppHceScreen()
                            }

                            else -> {
                            }
                        }
                    }

                    else -> { // Check if failure
                        // The error state is checked before the contracts or empty states, so an
                        // error screen never counts as a ticket-screen view.
                        if (this@TicketsOnDematViewModel.uiState.value.failure != null) {
                            purchaseTracker.trackDematGenericErrorScreen()
                        } else if (this@TicketsOnDematViewModel.uiState.value.empty != null ||
                            this@TicketsOnDematViewModel.uiState.value.supportContent != null
                        ) {
                            // Both the empty screen and the contracts screen count as the
                            // buy-ticket screen view.
                            purchaseTracker.trackByTicketScreenView()
                        }
                    }
                }
            }
        }

        // Sends one of three content events. No contracts and no validations gives "no contract,
        // no validation". At least one contract gives a contracts event plus purchase details.
        // Only validations gives "no contract with validations".
        private fun trackInitializedContent(
            listContractSuccess: List<TicketsContractItemUiModel>,
            listContractFailure: List<HomeContractValidationUiModel>,
            cardContents: CardContentDomain,
            currentSourceType: SourceTypeDomain,
        ) {
            // The contract count is taken from the mapped list, but the purchases are built from
            // the raw domain contracts.
            if (listContractSuccess.isEmpty() && listContractFailure.isEmpty()) {
                purchaseTracker.trackNoContractNoValidationScreen(currentSourceType)
            } else if (listContractSuccess.isNotEmpty()) {
                purchaseTracker.trackContractsScreen(currentSourceType, listContractSuccess.size)
                // Expired contracts are left out, judged against timeRepository's time. The name
                // comes from the "fr" description. qty is set only for contracts with a counter
                // and is null for all others.
                val supportPurchases =
                    cardContents.contracts
                        .filter { it.validity(timeRepository) != Validity.EXPIRED }
                        .map { contract ->
                            TrackSupportPurchases(
                                id = contract.contractCommon.productId,
                                name = contract.contractCommon.contractDescriptionsMap?.get("fr")?.title,
                                zones = contract.contractCommon.zones,
                                isDemat = true,
                                qty = (contract as? ContractDomain.ContractWithCounter)?.counter,
                                price = contract.contractCommon.contractPriceAmount,
                                validityEnd = contract.contractCommon.validityEndDate,
                            )
                        }
                // Sent only in the branch with at least one mapped contract.
                purchaseTracker.trackSupportPurchasedContent(supportPurchases)
            } else {
                purchaseTracker.trackNoContractWithValidationsScreen(currentSourceType)
            }
        }

        // Navigates only when the lookup succeeds and returns an ongoing subscription; a failure
        // or null result leaves the screen as it is.
        internal suspend fun navigateToNlpManagement() {
            val result = isOnGoingNlpSubscriptionUseCase()
            if (result.isSuccess) {
                val currentOnGoingSubscription = result.getOrNull()
                if (currentOnGoingSubscription != null) {
                    _uiEvent.emit(UiEvent.NavigateToNlpManagement(currentOnGoingSubscription.contractId))
                }
            }
        }

        // The remote purchasesAuthorized flag decides between the catalog and the "denied" screen;
        // the buy tracking runs only when purchases are allowed.
        internal suspend fun onBuyClicked() {
            if (ticketsRemoteConfigHelper.purchasesAuthorized) {
                onBuyContractActionTracking()
                _uiEvent.emit(UiEvent.NavigateToCatalog)
            } else {
                _uiEvent.emit(UiEvent.NavigateToCatalogDenied)
            }
        }

        // Reads the current contracts to tag the buy flow: a non-empty list gives WITH_CONTRACTS,
        // while an empty list, an empty screen or no support content gives NO_CONTRACT.
        internal fun onBuyContractActionTracking() {
            purchaseTracker.trackBuyOnPhone(
                buyFlow =
                    if (_uiState.value.supportContent?.contracts
                            ?.isNotEmpty() == true
                    ) {
                        TicketsPurchaseTracker.BuyFlow.WITH_CONTRACTS
                    } else {
                        TicketsPurchaseTracker.BuyFlow.NO_CONTRACT
                    },
            )
        }

        // The Play Store navigation is emitted in every case; only the click tracking depends on
        // the source type lookup.
        internal suspend fun onComplementaryAppInstallClicked(
            isInstallation: Boolean,
            packageName: String,
        ) {
            // If the lookup fails, no click is tracked but the navigation still happens.
            val currentSourceTypeResult = getCurrentSourceTypeUseCase(true)
            if (currentSourceTypeResult.isSuccess) {
                val currentSourceType = currentSourceTypeResult.getOrNull()
                if (isInstallation) {
                    // Only HCE maps to the HCE label; ESE, SIM or a null type are all tracked as
                    // ESE, and the update branch below follows the same rule.
                    purchaseTracker.trackInstallComplementaryAppClick(
                        if (currentSourceType == SourceTypeDomain.HCE) {
                            TicketsPurchaseTracker.AppToInstall.HCE
                        } else {
                            TicketsPurchaseTracker.AppToInstall.ESE
                        },
                    )
                } else {
                    purchaseTracker.trackUpdateClick(
                        if (currentSourceType == SourceTypeDomain.HCE) {
                            TicketsPurchaseTracker.UpdateFlow.HCE
                        } else {
                            TicketsPurchaseTracker.UpdateFlow.ESE
                        },
                    )
                }
            }
            // agentPackageName is the package carried by the action, which comes from the agent
            // information used to build the button.
            _uiEvent.emit(UiEvent.NavigateToPlayStore(agentPackageName = packageName))
        }

        // Builds the install or update screen for the companion app needed by the source type, or
        // the generic error if the agent information cannot be read.
        private suspend fun prepareAgentInformation(
            currentSourceType: SourceTypeDomain,
            isUpdate: Boolean,
            reportUrl: String?,
        ): HomePhoneUiState {
            val installResult = this.getAgentInformationUseCase(currentSourceType)
            if (installResult.isFailure) {
                return getFailureState(reportUrl)
            } else {
                val agentInformation = installResult.getOrThrow()
                // ESE gets its own icon; every other source type, including SIM, gets the HCE
                // icon.
                val image =
                    if (currentSourceType == SourceTypeDomain.ESE) {
                        R.drawable.img_tickets_setup_install_agent_ese_icon
                    } else {
                        R.drawable.img_tickets_setup_install_agent_hce_icon
                    }
                val serviceName = agentInformation.name
                val packageNameAgent = agentInformation.packageName
                // Both variants send OnComplementaryAppButtonClicked with the agent package and
                // restart initialization through Init when the agent is reported as installed;
                // they differ in button text and the isInstallation flag.
                return if (isUpdate) {
                    HomePhoneUiState(
                        isLoading = false,
                        complementaryApp =
                            HomePhoneContentUiState.ComplementaryApp.Update(
                                appImage = image,
                                textArgs = serviceName,
                                btnUiModel =
                                    RssButtonUiModel(
                                        content =
                                            RssButtonContentUiModel.TextOnly(
                                                text = TextContent.TextResource(R.string.common_update),
                                            ),
                                        onClick = {
                                            sendIntent(
                                                UiAction.OnComplementaryAppButtonClicked(
                                                    isInstallation = false,
                                                    packageName = agentInformation.packageName,
                                                ),
                                            )
                                        },
                                    ),
                                onAgentSuccessfullyInstalled = {
                                    sendIntent(UiAction.Init)
                                },
                                agentPackageName = packageNameAgent,
                            ),
                    )
                } else {
                    HomePhoneUiState(
                        isLoading = false,
                        complementaryApp =
                            HomePhoneContentUiState.ComplementaryApp.Install(
                                appImage = image,
                                textArgs = serviceName,
                                btnUiModel =
                                    RssButtonUiModel(
                                        content =
                                            RssButtonContentUiModel.TextOnly(
                                                text =
                                                    TextContent.TextResource(R.string.tickets_purchase_tab_phone_install_agent_btn),
                                            ),
                                        onClick = {
                                            sendIntent(
                                                UiAction.OnComplementaryAppButtonClicked(
                                                    isInstallation = true,
                                                    packageName = agentInformation.packageName,
                                                ),
                                            )
                                        },
                                    ),
                                onAgentSuccessfullyInstalled = {
                                    sendIntent(UiAction.Init)
                                },
                                agentPackageName = packageNameAgent,
                            ),
                    )
                }
            }
        }

        // Builds the ready-state content: pending banner, header, mapped contracts and failed
        // validations. A failed contract read gives the generic error.
        private suspend fun prepareInitializedContent(
            currentSourceType: SourceTypeDomain,
            reportUrl: String?,
        ): HomePhoneUiState {
            // The pending operation is read before the contracts; a failed lookup still produces
            // an error banner instead of failing the whole screen.
            val pendingOperation = getPendingOperationUiState()
            val headerContent =
                mapDematInformationHeader(
                    calypsoId,
                    currentSourceType,
                )
            // Captured once and used later by the assistance button's lambda.
            val isHCE = currentSourceType == SourceTypeDomain.HCE
            // Only the contract read can turn this path into the generic error; the header and
            // pending banner cannot fail it.
            val contractValidationInformationResult =
                this.readContractUseCase(true)
            if (contractValidationInformationResult.isFailure) {
                return getFailureState(reportUrl)
            } else {
                val contractInformation = contractValidationInformationResult.getOrThrow()
                // Contracts that read successfully become the list rows; enrichNlpContract later
                // updates the first NLP row.
                val listContractSuccess: List<TicketsContractItemUiModel> =
                    this.cardContentUiModelMapper
                        .toTicketsContentItemUiModel(contractInformation)
                // Validation failures are mapped separately and shown under validations.
                val listContractFailure: List<HomeContractValidationUiModel> =
                    this.cardContentUiModelMapper
                        .toContractValidationUiModels(true, contractInformation)
                // Content tracking happens here while the state is built, separately from the
                // screen-view tracking done after publishing.
                trackInitializedContent(listContractSuccess, listContractFailure, contractInformation, currentSourceType)

                // Any one of a pending operation, a contract or a validation gives the full
                // support screen. For example, no contracts and no validations but a pending
                // operation still use supportContent; only when all three are missing is the empty
                // buy screen shown.
                return if (pendingOperation != null || listContractSuccess.isNotEmpty() || listContractFailure.isNotEmpty()) {
                    HomePhoneUiState(
                        isLoading = false,
                        supportContent =
                            HomePhoneContentUiState.SupportContent(
                                pending = pendingOperation,
                                header = headerContent,
                                contracts = listContractSuccess,
                                onContractAction = {
                                    if (it.isNlpDemat) {
                                        sendIntent(UiAction.OnNlpContractClicked)
                                    } else {
                                        sendIntent(UiAction.OnContractClicked(it))
                                    }
                                },
                                contractHelpValidation =
                                    RssButtonUiModel(
                                        content =
                                            RssButtonContentUiModel.TextOnly(
                                                text = TextContent.TextResource(R.string.tickets_purchase_tab_phone_assistance_validation_btn),
                                            ),
                                        onClick = {
                                            sendIntent(
                                                UiAction.OnAssistanceClicked(
                                                    isHce = isHCE,
                                                ),
                                            )
                                        },
                                    ),
                                buyBtnUiModel =
                                    RssButtonUiModel(
                                        content =
                                            RssButtonContentUiModel.TextOnly(
                                                text = TextContent.TextResource(R.string.tickets_purchase_tab_phone_eligible_btn),
                                            ),
                                        onClick = {
                                            sendIntent(UiAction.OnBuyClicked)
                                        },
                                    ),
                                validations = listContractFailure,
                            ),
                    )
                } else {
                    HomePhoneUiState(
                        isLoading = false,
                        empty =
                            HomePhoneContentUiState.Empty(
                                buyBtnUiModel =
                                    RssButtonUiModel(
                                        content =
                                            RssButtonContentUiModel.TextOnly(
                                                text =
                                                    TextContent.TextResource(R.string.tickets_purchase_tab_phone_eligible_btn),
                                            ),
                                        onClick = {
                                            sendIntent(UiAction.OnBuyClicked)
                                        },
                                    ),
                            ),
                    )
                }
            }
        }

        // Builds the header from the card number and a help text chosen by source type.
        private fun mapDematInformationHeader(
            calypsoId: Long,
            currentSourceTypeDomain: SourceTypeDomain,
        ): HeaderUiState {
            // The number is inserted into a formatted string resource; with no Calypso id read yet
            // it shows 0.
            val calypsoString = context.getString(R.string.tickets_home_demat_calypso, calypsoId.toString())
            // SIM and ESE share one help text, HCE has its own, and any other type gets no help
            // text.
            val helpTextId =
                when (currentSourceTypeDomain) {
                    SourceTypeDomain.SIM,
                    SourceTypeDomain.ESE,
                    -> R.string.tickets_read_card_content_category_now_detail_ese

                    SourceTypeDomain.HCE -> R.string.tickets_read_card_content_category_now_detail_hce

                    else -> null
                }

            return HeaderUiState(calypsoString, helpTextId)
        }

        /**
         * Get the appropriate triggers in order to action state of the view.
         */
        public fun sendIntent(intent: UiAction) {
            // Init runs initData directly so the previous initialization job is cancelled and
            // replaced without waiting for a new coroutine.
            when (intent) {
                UiAction.Init -> {
                    initData()
                }

                else -> {
                    // Each action gets its own coroutine that is not stored in job, so stopAll
                    // does not cancel it and several actions can run at the same time.
                    viewModelScope.launch {
                        when (intent) {
                            is UiAction.OnAssistanceClicked ->
                                _uiEvent.emit(UiEvent.NavigateToAssistanceValidation(intent.isHce))

                            UiAction.OnBuyClicked -> onBuyClicked()

                            UiAction.OnNlpContractClicked -> navigateToNlpManagement()

                            is UiAction.OnComplementaryAppButtonClicked ->
                                onComplementaryAppInstallClicked(intent.isInstallation, intent.packageName)

                            is UiAction.OnContractClicked ->
                                _uiEvent.emit(UiEvent.NavigateToContractDetail(intent.contract.toContractValue()))

                            UiAction.OnInstallServiceClicked -> _uiEvent.emit(UiEvent.NavigateToInstallService)

                            UiAction.StopJob -> stopAll()

                            UiAction.Init -> initData()

                            is UiAction.OnReportIssueClicked ->
                                _uiEvent.emit(
                                    UiEvent.NavigateToReportIssueTypeform(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(intent.reportUrl)),
                                    ),
                                )

                            UiAction.FinishActivity -> _uiEvent.emit(UiEvent.FinishActivity)

                            // With no FAQ URL in the remote config, nothing is emitted and the
                            // click has no visible effect.
                            UiAction.OnFaqClicked -> ticketsRemoteConfigHelper.faqUrl?.let { _uiEvent.emit(UiEvent.NavigateToFaq(it)) }

                            // Retry reruns the same initialization as Init, cancelling the work of
                            // the previous one.
                            UiAction.OnRetryClicked -> initData()

                            // Checks the pending operation again before deciding between loading
                            // it and rebuilding the screen.
                            UiAction.LoadPending -> getPendingAndNavigate()

                            UiAction.ScreenShown -> trackCurrentState()
                        }
                    }
                }
            }
        }

        // Returns null only when the lookup succeeds with no operation. A found operation gives
        // the "in progress" banner, and a failed lookup gives an error banner. Both banners send
        // LoadPending.
        @VisibleForTesting
        internal suspend fun getPendingOperationUiState(): HomePendingUiState? {
            val getPendingOperationResult =
                this.getPendingOperationUseCase(GetPendingOperationUseCase.Param(true))
            val res =
                if (getPendingOperationResult.isSuccess) {
                    if (getPendingOperationResult.getOrNull() != null) {
                        // The pending-operation screen view is tracked only when an operation
                        // really exists, not when the lookup failed.
                        purchaseTracker.trackPendingOpScreen()

                        HomePendingUiState(
                            btnLabel = R.string.tickets_pending_operation_distrib_in_progress_btn,
                            description = R.string.tickets_pending_operation_distrib_in_progress_demat_description,
                            title = R.string.tickets_pending_operation_distrib_in_progress_title,
                            onLoadPendingClicked = { sendIntent(UiAction.LoadPending) },
                        )
                    } else {
                        null
                    }
                } else {
                    // A failed lookup still shows a banner, so the user can retry through
                    // LoadPending.
                    HomePendingUiState(
                        btnLabel = R.string.tickets_pending_operation_error_btn,
                        description = R.string.tickets_pending_operation_error_description,
                        title = R.string.common_error_happened,
                        onLoadPendingClicked = { sendIntent(UiAction.LoadPending) },
                    )
                }
            return res
        }
    }
