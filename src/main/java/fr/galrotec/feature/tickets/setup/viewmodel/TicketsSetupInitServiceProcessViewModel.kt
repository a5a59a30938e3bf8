/*
 * Runs a multi-step setup flow for a ticket support of a given source type (ESE, SIM or HCE). It
 * asks a use case which way to install, initialises the SDK, asks the user to install or update a
 * complementary app from the Play Store, and ends on a success, incompatible, time-out or generic
 * error summary. The screen and every button built here feed UiAction values into sendIntent,
 * which moves the flow on. The current step is kept in the private ViewModelData. What to show
 * goes out through uiState, and one-off navigation requests go out through uiEvent. Collecting
 * uiState starts the flow, and startProcessInitSDK reads the recorded step to decide whether to
 * reset, resume after the app step, restart after an error, or do nothing.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.DematInstallPriorityDomain
import fr.galrotec.domain.tickets.models.DeviceInstallStatusCompatDomain
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.isHce
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetDematInstallDirectionUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.InitSdkUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsModule
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceTracker
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.setup.model.ComplementaryAppUiState
import fr.galrotec.feature.tickets.setup.model.ConfirmationQuitUiState
import fr.galrotec.feature.tickets.setup.model.InstallLoadingUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState
import fr.galrotec.feature.tickets.setup.model.TicketsSetupStep
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Both tracker delegate interfaces forward to installTracker, so every unqualified track call in
 * this class goes to that one tracker; purchaseTracker is used only to report eligible supports.
 * Hilt supplies the constructor arguments, including the two qualified preferences that are
 * written once a support ends up ready.
 */
@HiltViewModel
internal class TicketsSetupInitServiceProcessViewModel @Inject constructor(
    // UseCases
    private val getDematInstallDirectionUseCase: GetDematInstallDirectionUseCase,
    private val getAgentInformationUseCase: GetAgentInformationUseCase,
    private val initSdkUseCase: InitSdkUseCase,
    private val readContractUseCase: ReadContractUseCase,
    // Repository
    private val eligibleSupportsRepository: EligibleSupportsRepository,
    // Trackers
    private val purchaseTracker: TicketsPurchaseTracker,
    private val installTracker: TicketsInstallServiceTracker,
    // Prefs
    @DematSupportInstalled private val dematSupportInstalled: StringPreference,
    @TicketsModule.IsTicketsSdkInitializationCompleted private val isTicketsSdkInitializationCompleted: BooleanPreference,
) : ViewModel(),
    TicketsInstallServiceScreensTrackerDelegate by installTracker,
    TicketsInstallServiceEventsTrackerDelegate by installTracker {
    /**
     * Built once and reused: its back button sends CancelProcess, and startProcessInitSDK restores
     * exactly this value when it restarts from the basic requirement step. That brings back the
     * default basic-requirement loader and clears any app prompt or summary.
     */
    private val initialState = UiState(
        topBarUiState = TopBarIconUiState.Back(onClick = { sendIntent(UiAction.CancelProcess) }),
    )

    /**
     * Every step writes here only through update with copy, so any field a step does not name
     * keeps its previous value.
     */
    private val _uiState = MutableStateFlow(initialState)

    /**
     * onStart runs each time the upstream collection starts, and each run sends StartProcess.
     * Example: if the screen stops collecting and returns within 3 s, the upstream is kept and
     * nothing is re-sent; after 6 s without collectors it has stopped, so StartProcess is sent
     * again and startProcessInitSDK acts on whatever step viewModelData holds.
     */
    val uiState = _uiState
        .onStart { sendIntent(UiAction.StartProcess) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = initialState,
        )

    /**
     * With no replay and no buffer, an emit made while nothing collects is dropped, and while
     * collectors exist emit suspends until each one has received the event.
     */
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * Started on the first collector and kept for the life of viewModelScope; with replay 0, a
     * collector that arrives later misses events emitted before it.
     */
    val uiEvent = _uiEvent.shareIn(
        scope = viewModelScope,
        replay = 0,
        started = SharingStarted.Lazily,
    )

    /**
     * Non-UI progress of the flow, replaced as a whole with copy on each change.
     * startProcessInitSDK reads its step to choose the next move, and goToQuitProcess turns it
     * into the quit result.
     */
    private var viewModelData = ViewModelData()

    /**
     * Created once so that startProcessInitSDK can recognise it by equality in the summary slot.
     * Its retry tracks and sends StartProcess, which resets the step to basic requirements and
     * starts over; its quit sends Quit.
     */
    private val genericErrorUiState = SummaryUiState.SummaryGenericErrorUiState(
        buttonAction = {
            trackInstallServiceGenericErrorClickOnRetryEvent()
            sendIntent(UiAction.StartProcess)
        },
        secondButtonAction = {
            trackInstallServiceGenericErrorClickOnQuitEvent()
            sendIntent(UiAction.Quit)
        },
    )

    /**
     * Offers only quit. If StartProcess arrives while it is shown, startProcessInitSDK finds no
     * retryable summary and leaves it in place. Its deviceInstallStatusCompatDomain is what
     * goToStepSummary records for the quit result.
     */
    private val incompatibleErrorUiState = SummaryUiState.SummaryIncompatibleUiState(
        buttonAction = {
            trackInstallServiceGenericErrorClickOnQuitEvent()
            sendIntent(UiAction.Quit)
        },
    )

    /**
     * Shown when SDK initialisation reports the back end as unavailable. Its buttons behave like
     * the generic error's and reuse the generic error click events.
     */
    private val timeOutErrorUiState = SummaryUiState.SummaryTimeOutUiState(
        buttonAction = {
            trackInstallServiceGenericErrorClickOnRetryEvent()
            sendIntent(UiAction.StartProcess)
        },
        secondButtonAction = {
            trackInstallServiceGenericErrorClickOnQuitEvent()
            sendIntent(UiAction.Quit)
        },
    )

    /**
     * isInstallServiceStep is true only between installService and the next summary.
     * currentDematTypeInstall picks which complementary app is looked up and which success summary
     * is shown. currentInstallationStep drives startProcessInitSDK. The last two fields feed the
     * Quit event.
     */
    private data class ViewModelData(
        val isInstallServiceStep: Boolean = false,
        val currentDematTypeInstall: SourceTypeDomain = SourceTypeDomain.ESE,
        val currentInstallationStep: TicketsSetupStep = TicketsSetupStep.STEP_REQUIREMENT_BASICS,
        val hasUserTitle: Boolean = false,
        val currentDeviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain = DeviceInstallStatusCompatDomain.INSTALLATION_NOT_DONE,
    )

    /**
     * Looks up the complementary app for the current source type and shows the download prompt.
     * Its button asks the screen to open the Play Store on the app's package. Its
     * resumeProcessAction sends InitProcess(true), so checkIfAgentHasBeenInstalled reads the
     * install state again. A failed lookup ends on the generic error summary.
     */
    private suspend fun goToInstallAgentStep() {
        getAgentInformationUseCase(
            param = viewModelData.currentDematTypeInstall,
        )
            .onSuccess { complementaryAppDomain ->
                _uiState.update { lastState ->

                    if (complementaryAppDomain.isHce()) {
                        trackInstallServiceComplementaryAppInstallationRequiredHceScreen()
                    } else {
                        trackInstallServiceComplementaryAppInstallationRequiredEseScreen()
                    }
                    lastState.copy(
                        loading = null,
                        complementaryApp = ComplementaryAppUiState.DownloadComplementaryAppUiState(
                            logo = if (complementaryAppDomain.isHce()) {
                                R.drawable.img_tickets_setup_install_agent_hce_icon
                            } else {
                                R.drawable.img_tickets_setup_install_agent_ese_icon
                            },
                            descriptionArg = complementaryAppDomain.name,
                            buttonAction = {
                                if (complementaryAppDomain.isHce()) {
                                    trackInstallServiceComplementaryAppInstallRequiredHceClickOnInstallEvent()
                                } else {
                                    trackInstallServiceComplementaryAppInstallRequiredEseClickOnInstallEvent()
                                }
                                sendIntent(UiAction.OpenPlayStore(complementaryAppDomain.packageName))
                            },
                            packageName = complementaryAppDomain.packageName,
                            resumeProcessAction = {
                                sendIntent(UiAction.InitProcess(hasComplementaryAppJustBeenInstalled = true))
                            },
                        ),
                    )
                }

                // The step is stored only on success. Recording the install agent step makes a
                // later ComplementaryAppSuccessfullyInstalled take startProcessInitSDK's resume
                // branch.
                viewModelData = viewModelData.copy(
                    currentInstallationStep = TicketsSetupStep.STEP_REQUIREMENT_INSTALL_AGENT,
                )
            }
            .onFailure {
                goToStepSummary(
                    summaryUiState = genericErrorUiState,
                )
            }
    }

    /**
     * Both success buttons send ComplementaryAppSuccessfullyInstalled. This method leaves
     * currentInstallationStep untouched, so startProcessInitSDK then resumes from the install or
     * update agent step recorded earlier. A failed lookup shows the generic error summary.
     */
    private suspend fun goToSuccessfullyInstalledAgentStep() {
        getAgentInformationUseCase(
            param = viewModelData.currentDematTypeInstall,
        )
            .onSuccess { complementaryAppDomain ->
                val isAgentJustInstalled = _uiState.value
                    .complementaryApp is ComplementaryAppUiState.DownloadComplementaryAppUiState

                _uiState.update { lastState ->
                    if (isAgentJustInstalled) {
                        if (complementaryAppDomain.isHce()) {
                            trackInstallServiceComplementaryAppInstalledHceScreen()
                        } else {
                            trackInstallServiceComplementaryAppInstalledEseScreen()
                        }
                    } else {
                        if (complementaryAppDomain.isHce()) {
                            trackInstallServiceComplementaryAppUpdatedHceScreen()
                        } else {
                            trackInstallServiceComplementaryAppUpdatedEseScreen()
                        }
                    }
                    lastState.copy(
                        loading = null,
                        complementaryApp = if (isAgentJustInstalled) {
                            ComplementaryAppUiState.SuccessfullyInstalledComplementaryAppUiState(
                                logo = if (complementaryAppDomain.isHce()) {
                                    R.drawable.img_tickets_setup_install_agent_hce_success_icon
                                } else {
                                    R.drawable.img_tickets_setup_install_agent_ese_success_icon
                                },
                                descriptionArg = complementaryAppDomain.name,
                                buttonAction = {
                                    trackInstallServiceSuccessfulClickOnFinishEvent(complementaryAppDomain.type)

                                    sendIntent(UiAction.ComplementaryAppSuccessfullyInstalled)
                                },
                                packageName = complementaryAppDomain.packageName,
                            )
                        } else {
                            ComplementaryAppUiState.SuccessfullyUpdatedComplementaryAppUiState(
                                logo = if (complementaryAppDomain.isHce()) {
                                    R.drawable.img_tickets_setup_install_agent_hce_success_icon
                                } else {
                                    R.drawable.img_tickets_setup_install_agent_ese_success_icon
                                },
                                descriptionArg = complementaryAppDomain.name,
                                buttonAction = {
                                    if (complementaryAppDomain.isHce()) {
                                        trackInstallServiceComplementaryAppUpdatedHceClickOnContinueEvent()
                                    } else {
                                        trackInstallServiceComplementaryAppUpdatedEseClickOnContinueEvent()
                                    }

                                    sendIntent(UiAction.ComplementaryAppSuccessfullyInstalled)
                                },
                                packageName = complementaryAppDomain.packageName,
                            )
                        },
                    )
                }
            }
            .onFailure {
                goToStepSummary(
                    summaryUiState = genericErrorUiState,
                )
            }
    }

    /**
     * Same shape as goToInstallAgentStep, but it shows the update prompt and records the update
     * agent step. Its button reuses the install click events and the Play Store request, and
     * resumeProcessAction also sends InitProcess(true).
     */
    private suspend fun goToUpdateAgentStep() {
        getAgentInformationUseCase(
            param = viewModelData.currentDematTypeInstall,
        )
            .onSuccess { complementaryAppDomain ->
                _uiState.update { lastState ->
                    if (complementaryAppDomain.isHce()) {
                        trackInstallServiceComplementaryAppUpdateRequiredHceScreen()
                    } else {
                        trackInstallServiceComplementaryAppUpdateRequiredEseScreen()
                    }

                    lastState.copy(
                        loading = null,
                        complementaryApp = ComplementaryAppUiState.UpdateComplementaryAppUiState(
                            logo = if (complementaryAppDomain.isHce()) {
                                R.drawable.img_tickets_setup_install_agent_hce_icon
                            } else {
                                R.drawable.img_tickets_setup_install_agent_ese_icon
                            },
                            descriptionArg = complementaryAppDomain.name,
                            buttonAction = {
                                if (complementaryAppDomain.isHce()) {
                                    trackInstallServiceComplementaryAppInstallRequiredHceClickOnInstallEvent()
                                } else {
                                    trackInstallServiceComplementaryAppInstallRequiredEseClickOnInstallEvent()
                                }
                                sendIntent(UiAction.OpenPlayStore(complementaryAppDomain.packageName))
                            },
                            packageName = complementaryAppDomain.packageName,
                            resumeProcessAction = {
                                sendIntent(UiAction.InitProcess(hasComplementaryAppJustBeenInstalled = true))
                            },
                        ),
                    )
                }
                viewModelData = viewModelData.copy(
                    currentInstallationStep = TicketsSetupStep.STEP_REQUIREMENT_UPDATE_AGENT,
                )
            }
            .onFailure {
                goToStepSummary(
                    summaryUiState = genericErrorUiState,
                )
            }
    }

    /**
     * isResultOK is true whenever the step is the summary step, whichever summary that is.
     * Example: quitting from the generic error summary gives true with that summary's status.
     * Quitting through the dialog on the install agent step gives false with the last status
     * recorded by goToStepSummary, or INSTALLATION_NOT_DONE if no summary was reached yet.
     */
    internal suspend fun goToQuitProcess() {
        _uiEvent.emit(
            UiEvent.Quit(
                isResultOK = viewModelData.currentInstallationStep == TicketsSetupStep.STEP_SUMMARY,
                status = viewModelData.currentDeviceInstallStatusCompatDomain,
                hasUserTitle = viewModelData.hasUserTitle,
                currentDematTypeInstall = viewModelData.currentDematTypeInstall,
            ),
        )
    }

    /**
     * Ends a pass: it moves to the summary step, clears isInstallServiceStep and shows either the
     * given summary or, when none is given, a success summary chosen from the source type. It then
     * reads contracts for hasUserTitle. Because the step is set first, a Quit or StartProcess
     * handled while the contract read suspends already sees the summary step.
     */
    private suspend fun goToStepSummary(
        summaryUiState: SummaryUiState? = null,
    ) {
        viewModelData = viewModelData.copy(
            isInstallServiceStep = false,
            currentInstallationStep = TicketsSetupStep.STEP_SUMMARY,
        )
        _uiState.update { lastState ->
            val summaryData = if (summaryUiState != null) {
                // The status recorded here is what goToQuitProcess later reports.
                viewModelData = viewModelData.copy(
                    currentDeviceInstallStatusCompatDomain = summaryUiState.deviceInstallStatusCompatDomain,
                )
                // Of the summaries passed in, only the generic error records a screen view here.
                when (summaryUiState) {
                    is SummaryUiState.SummaryGenericErrorUiState -> trackInstallServiceGenericErrorScreen()
                    is SummaryUiState.SummaryIncompatibleUiState -> Unit
                    is SummaryUiState.SummarySuccessEseUiState -> Unit
                    is SummaryUiState.SummarySuccessHceUiState -> Unit
                    is SummaryUiState.SummaryTimeOutUiState -> Unit
                }
                summaryUiState
            } else {
                // No summary given means success. Example: SIM is grouped with ESE, so it stores
                // the SIM type's name in dematSupportInstalled but shows and tracks the ESE
                // success. Any other type falls to the incompatible summary and stores nothing.
                when (viewModelData.currentDematTypeInstall) {
                    SourceTypeDomain.ESE,
                    SourceTypeDomain.SIM,
                    -> {
                        dematSupportInstalled.set(viewModelData.currentDematTypeInstall.name)

                        val successEseSummaryUiState = SummaryUiState.SummarySuccessEseUiState(
                            buttonAction = {
                                trackInstallServiceSuccessfulClickOnFinishEvent(SourceTypeDomain.ESE)

                                sendIntent(UiAction.Quit)
                            },
                        )
                        viewModelData = viewModelData.copy(
                            currentDeviceInstallStatusCompatDomain = successEseSummaryUiState.deviceInstallStatusCompatDomain,
                        )
                        trackInstallServiceSuccessfullyInstalledScreen(SourceTypeDomain.ESE)
                        successEseSummaryUiState
                    }

                    SourceTypeDomain.HCE -> {
                        dematSupportInstalled.set(viewModelData.currentDematTypeInstall.name)

                        val successHceSummaryUiState = SummaryUiState.SummarySuccessHceUiState(
                            buttonAction = {
                                trackInstallServiceSuccessfulClickOnFinishEvent(SourceTypeDomain.HCE)

                                sendIntent(UiAction.Quit)
                            },
                        )
                        viewModelData = viewModelData.copy(
                            currentDeviceInstallStatusCompatDomain = successHceSummaryUiState.deviceInstallStatusCompatDomain,
                        )
                        trackInstallServiceSuccessfullyInstalledScreen(SourceTypeDomain.HCE)
                        successHceSummaryUiState
                    }

                    else -> {
                        viewModelData = viewModelData.copy(
                            currentDeviceInstallStatusCompatDomain = incompatibleErrorUiState.deviceInstallStatusCompatDomain,
                        )
                        trackInstallServiceInstallationErrorScreen()
                        incompatibleErrorUiState
                    }
                }
            }
            // topBarUiState is kept; loading and the app prompt are cleared so that summary is the
            // only content slot set.
            lastState.copy(
                loading = null,
                complementaryApp = null,
                summary = summaryData,
            )
        }

        // A failed read, a null result or an empty contract list all count as no title;
        // hasUserTitle becomes true only when at least one contract comes back.
        val hasUserTitle = readContractUseCase(param = true)
            .getOrNull()?.contracts
            ?.isNotEmpty()
            ?: false
        viewModelData = viewModelData.copy(
            hasUserTitle = hasUserTitle,
        )
    }

    /**
     * Looks up the complementary app again and treats a non-zero version as installed. A zero
     * version and a failed lookup both lead back to the download prompt rather than to an error
     * summary. Example: version 3 shows the installed or updated success state, and version 0
     * shows the download prompt again.
     */
    private suspend fun checkIfAgentHasBeenInstalled() {
        getAgentInformationUseCase(
            param = viewModelData.currentDematTypeInstall,
        )
            .onSuccess { complementaryAppDomain ->
                if (complementaryAppDomain.version != 0L) { // Prevent version equals 0
                    goToSuccessfullyInstalledAgentStep()
                } else {
                    goToInstallAgentStep()
                }
            }
            .onFailure {
                goToInstallAgentStep()
            }
    }

    /**
     * With the flag false and no app prompt on screen, the whole flow restarts through
     * StartProcess. With the flag true, or while an install, update or success prompt is shown,
     * only the app's install state is checked. Example: InitProcess(false) on the download prompt
     * still checks the app, because complementaryApp is not null.
     */
    internal suspend fun goToFirstStepShouldBe(comingFromPlayStoreAlt: Boolean) {
        if (!comingFromPlayStoreAlt && _uiState.value.complementaryApp == null) {
            sendIntent(UiAction.StartProcess)
        } else {
            checkIfAgentHasBeenInstalled()
        }
    }

    /**
     * Shows the install loader, records the chosen type and the install service step, then
     * initialises the SDK for that type. On success, the support statuses are saved and the
     * eligible supports are reported before the status for this type is dispatched. A status map
     * with no entry for the type ends on the generic error summary.
     */
    private suspend fun installService(implicateType: SourceTypeDomain) {
        _uiState.update { lastState ->
            trackInstallServiceInProgressScreen()
            lastState.copy(
                loading = InstallLoadingUiState.InstallServiceInstallLoadingUiState.INSTANCE,
                complementaryApp = null,
                summary = null,
            )
        }
        // isInstallServiceStep stays true until goToStepSummary. Any InitService direction reached
        // before then ends on the generic error summary and does not initialise again.
        viewModelData = viewModelData.copy(
            isInstallServiceStep = true,
            currentDematTypeInstall = implicateType,
            currentInstallationStep = TicketsSetupStep.STEP_INSTALL_SERVICE,
        )
        initSdkUseCase(implicateType)
            .onSuccess { initInfo ->
                eligibleSupportsRepository.saveSupports(initInfo.supportStatus)
                // Track support type
                purchaseTracker.trackUserPropertyEligibility(
                    eligibleSupports = eligibleSupportsRepository.getEligibleSupports(),
                )

                val status = initInfo.supportStatus[implicateType]
                if (status != null) {
                    checkCurrentInstallStepStatus(
                        eligibilityStatusDomain = status,
                    )
                } else {
                    goToStepSummary(summaryUiState = genericErrorUiState)
                }
            }
            .onFailure { exception ->
                if (exception is InitSdkUseCase.BackEndUnavailableException) {
                    // A back end reported as unavailable gets the time-out summary. Its retry
                    // restarts the flow from the basic requirements.
                    Timber.e(exception, "Received TimeoutCancellationException installation exception")

                    goToStepSummary(
                        summaryUiState = timeOutErrorUiState,
                    )
                } else {
                    // AskToRetryException is not logged, but it still lands on the generic error
                    // summary with its retry button.
                    if (exception !is InitSdkUseCase.AskToRetryException) {
                        Timber.e(exception, "Received non-retryable installation exception")
                    }
                    goToStepSummary(
                        summaryUiState = genericErrorUiState,
                    )
                }
            }
    }

    /**
     * Maps an eligibility status to the next step. Ready is the only case that sets the
     * SDK-initialisation-completed preference, and it does so before showing the success summary.
     * ComplementaryAppNotReady waits and runs startProcessInitSDK again. InstallService is logged
     * and shown as the generic error.
     */
    private suspend fun checkCurrentInstallStepStatus(
        eligibilityStatusDomain: EligibilityStatusDomain,
    ) {
        when (eligibilityStatusDomain) {
            is EligibilityStatusDomain.InstallComplementaryApp -> goToInstallAgentStep()

            is EligibilityStatusDomain.UpdateComplementaryApp -> goToUpdateAgentStep()

            is EligibilityStatusDomain.Incompatible -> goToStepSummary(
                summaryUiState = incompatibleErrorUiState,
            )

            is EligibilityStatusDomain.Ready -> {
                isTicketsSdkInitializationCompleted.set(true)

                goToStepSummary()
            }

            is EligibilityStatusDomain.ComplementaryAppNotReady -> {
                Timber.e(
                    "Received ComplementaryAppNotReady status, cause: %s",
                    eligibilityStatusDomain.dataSourceCause,
                )
                // Each ComplementaryAppNotReady answer schedules another attempt five seconds
                // later; nothing here counts the attempts, so the loader stays until a different
                // answer arrives.
                retryInstallationAfterDelay()
            }

            is EligibilityStatusDomain.InstallService -> {
                Timber.e(
                    "Received InstallService status, cause: %s",
                    eligibilityStatusDomain.dataSourceCause,
                )
                goToStepSummary(
                    summaryUiState = genericErrorUiState,
                )
            }
        }
    }

    /**
     * Suspends for 5,000 ms, then re-enters startProcessInitSDK with the step held at that moment,
     * and is cancelled along with viewModelScope. Example: from the first pass the step is still
     * basic requirements, so the screen is reset and the check-phone screen is tracked again.
     * After installService the step is install service, so the loader simply stays.
     */
    private suspend fun retryInstallationAfterDelay() {
        delay(5_000L)
        startProcessInitSDK()
    }

    /**
     * Dispatches on currentInstallationStep. Basic requirements resets the screen and falls
     * through, and install service falls through without a reset; only these two reach
     * getDematInstallDirectionUseCase. The install and update agent steps switch to install
     * service and re-send StartProcess. Any other step, the summary among them, restarts only from
     * the generic or time-out error summary.
     */
    internal suspend fun startProcessInitSDK() {
        when (viewModelData.currentInstallationStep) {
            TicketsSetupStep.STEP_REQUIREMENT_BASICS,
            TicketsSetupStep.STEP_INSTALL_SERVICE,
            -> if (viewModelData.currentInstallationStep ==
                TicketsSetupStep.STEP_REQUIREMENT_BASICS
            ) {
                // Replaces the whole state, so a summary or app prompt left from an earlier pass
                // is cleared along with the loader reset.
                _uiState.update { initialState }
                trackInstallServiceCheckPhoneScreen()
            }

            TicketsSetupStep.STEP_REQUIREMENT_INSTALL_AGENT,
            TicketsSetupStep.STEP_REQUIREMENT_UPDATE_AGENT,
            -> {
                _uiState.update { lastState ->
                    trackInstallServiceInProgressScreen()
                    lastState.copy(
                        loading = InstallLoadingUiState.InstallServiceInstallLoadingUiState.INSTANCE,
                        complementaryApp = null,
                        summary = null,
                    )
                }
                viewModelData = viewModelData.copy(
                    currentInstallationStep = TicketsSetupStep.STEP_INSTALL_SERVICE,
                )
                // Example: after the install agent step, the user taps finish on the installed
                // state. This branch shows the loader, sets the install service step and sends
                // StartProcess. That new call falls through without a reset and asks for the
                // direction. The return keeps this call from asking as well.
                sendIntent(UiAction.StartProcess)
                return
            }

            else -> {
                // Compared by equality with the single error instances built above; a success or
                // incompatible summary is left as it is. Example: retry on the time-out summary
                // sets the basic requirement step, and the re-sent StartProcess resets the screen
                // and starts over.
                when (_uiState.value.summary) {
                    genericErrorUiState,
                    timeOutErrorUiState,
                    -> {
                        viewModelData = viewModelData.copy(
                            currentInstallationStep = TicketsSetupStep.STEP_REQUIREMENT_BASICS,
                        )
                        sendIntent(UiAction.StartProcess)
                    }

                    else -> Unit
                }
                return
            }
        }
        // The use case's right side carries the install direction and its left side carries an
        // error.
        getDematInstallDirectionUseCase()
            .onRight { initDirection ->
                when (initDirection) {
                    is DematInstallPriorityDomain.InitService -> {
                        // Example: installService gets ComplementaryAppNotReady, and the retry
                        // asks for the direction again. If InitService comes back, the flag is
                        // still set, so the generic error summary is shown.
                        if (!viewModelData.isInstallServiceStep) {
                            installService(initDirection.sourceType)
                        } else {
                            goToStepSummary(
                                summaryUiState = genericErrorUiState,
                            )
                        }
                    }

                    is DematInstallPriorityDomain.InstallHce -> {
                        // InstallHce and InstallSe fix the source type before dispatching. The app
                        // lookups and the success summary then use that type.
                        viewModelData = viewModelData.copy(
                            currentDematTypeInstall = SourceTypeDomain.HCE,
                        )
                        checkCurrentInstallStepStatus(
                            eligibilityStatusDomain = initDirection.eligibilityStatus,
                        )
                    }

                    is DematInstallPriorityDomain.InstallSe -> {
                        viewModelData = viewModelData.copy(
                            currentDematTypeInstall = SourceTypeDomain.ESE,
                        )
                        checkCurrentInstallStepStatus(
                            eligibilityStatusDomain = initDirection.eligibilityStatus,
                        )
                    }

                    is DematInstallPriorityDomain.ComplementaryAppNotReady -> {
                        retryInstallationAfterDelay()
                    }

                    is DematInstallPriorityDomain.Ready -> {
                        // Takes the source type from the answer and goes straight to the Ready
                        // handling, which sets the completed preference and shows that type's
                        // success summary.
                        viewModelData = viewModelData.copy(
                            currentDematTypeInstall = initDirection.sourceType,
                        )
                        checkCurrentInstallStepStatus(
                            eligibilityStatusDomain = EligibilityStatusDomain.Ready(),
                        )
                    }
                }
            }
            .onLeft { error ->
                when (error) {
                    // Only the all-supports-incompatible error gets the incompatible summary.
                    // Every other error gets the generic error summary with its retry.
                    GetDematInstallDirectionUseCase.Error.AllSupportsIncompatibleError.INSTANCE -> goToStepSummary(
                        summaryUiState = incompatibleErrorUiState,
                    )

                    else -> goToStepSummary(
                        summaryUiState = genericErrorUiState,
                    )
                }
            }
    }

    /**
     * On the summary step, quitting needs no confirmation. On any other step, the dialog is
     * requested: its quit button sends Quit, and its cancel button only tracks, leaving the flow
     * where it was.
     */
    internal suspend fun userAskToQuit() {
        if (viewModelData.currentInstallationStep == TicketsSetupStep.STEP_SUMMARY) {
            sendIntent(UiAction.Quit)
        } else {
            trackInstallServiceConfirmationQuitDialogScreen()
            _uiEvent.emit(
                UiEvent.ConfirmQuit(
                    uiModel = ConfirmationQuitUiState(
                        buttonAction = {
                            trackInstallServiceConfirmationQuitClickOnQuitEvent()

                            sendIntent(UiAction.Quit)
                        },
                        secondButtonAction = {
                            trackInstallServiceConfirmationQuitClickOnCancelEvent()
                        },
                    ),
                ),
            )
        }
    }

    /**
     * Entry point for the screen and for every button lambda built here. Each intent runs in its
     * own coroutine in viewModelScope. A handler that suspends on a use case or on the retry delay
     * does not hold back later intents, and those intents can change viewModelData before it
     * resumes.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.StartProcess -> startProcessInitSDK()

                UiAction.CancelProcess -> userAskToQuit()

                UiAction.Quit -> goToQuitProcess()

                is UiAction.InitProcess -> goToFirstStepShouldBe(
                    comingFromPlayStoreAlt = intent.hasComplementaryAppJustBeenInstalled,
                )

                is UiAction.OpenPlayStore -> _uiEvent.emit(
                    UiEvent.OpenPlayStore(intent.packageName),
                )

                // Enters startProcessInitSDK like StartProcess does; which branch runs depends on
                // the step recorded at that moment.
                UiAction.ComplementaryAppSuccessfullyInstalled -> startProcessInitSDK()
            }
        }
    }

    /**
     * InitProcess's flag decides, in goToFirstStepShouldBe, whether the app is rechecked even when
     * no app prompt is on screen.
     */
    sealed interface UiAction {
        data object StartProcess : UiAction

        data object CancelProcess : UiAction

        data class InitProcess(val hasComplementaryAppJustBeenInstalled: Boolean) : UiAction

        data class OpenPlayStore(val packageName: String) : UiAction

        data object Quit : UiAction

        data object ComplementaryAppSuccessfullyInstalled : UiAction
    }

    /**
     * One-off requests delivered through uiEvent: open a package's store page, leave with the
     * fields built by goToQuitProcess, or show the quit dialog built by userAskToQuit.
     */
    sealed interface UiEvent {
        data class OpenPlayStore(val packageName: String) : UiEvent

        data class Quit(
            val isResultOK: Boolean,
            val status: DeviceInstallStatusCompatDomain,
            val hasUserTitle: Boolean,
            val currentDematTypeInstall: SourceTypeDomain,
        ) : UiEvent

        data class ConfirmQuit(val uiModel: ConfirmationQuitUiState) : UiEvent
    }

    /**
     * Screen content with three slots filled by the steps: loading, complementaryApp and summary.
     * A fresh value starts on the basic requirement loader with no prompt or summary.
     */
    data class UiState(
        val topBarUiState: TopBarIconUiState,
        val loading: InstallLoadingUiState? = InstallLoadingUiState.BasicRequirementInstallLoadingUiState.INSTANCE,
        val complementaryApp: ComplementaryAppUiState? = null,
        val summary: SummaryUiState? = null,
    )
}
