/*
 * Runs a tickets setup process as a Hilt view model: the screen sends UiAction values to
 * sendIntent, and each one runs in its own coroutine on viewModelScope. runSetupFlow asks
 * GetDematInstallDirectionUseCase what to do next. Depending on the answer it shows a
 * complementary-app install or update screen, initialises the SDK through startInstallService,
 * polls again after a delay, or ends on a summary through showSummary. Progress is kept in the
 * private viewModelData record, and what to draw is pushed into mutableUiState. One-shot
 * navigation such as quitting, the quit dialog or opening the Play Store goes through
 * mutableUiEvent.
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
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceTracker
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.setup.model.ComplementaryAppUiState
import fr.galrotec.feature.tickets.setup.model.ConfirmationQuitUiState
import fr.galrotec.feature.tickets.setup.model.LoadingUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState
import fr.galrotec.feature.tickets.setup.model.TicketsSetupStep
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both tracker interfaces are implemented by delegation to installTracker, so every unqualified
 * track… call in this class goes to that single object.
 */
@HiltViewModel
internal class TicketsSetupInitProcessViewModel @Inject constructor(
    private val dematInstallDirectionUseCase: GetDematInstallDirectionUseCase,
    private val agentInformationUseCase: GetAgentInformationUseCase,
    private val initSdkUseCase: InitSdkUseCase,
    private val readContractUseCase: ReadContractUseCase,
    private val eligibleSupportsRepository: EligibleSupportsRepository,
    private val purchaseTracker: TicketsPurchaseTracker,
    private val installTracker: TicketsInstallServiceTracker,
    @DematSupportInstalled
    private val dematSupportInstalled: StringPreference,
    @TicketsModule.IsTicketsSdkInitializationCompleted
    private val isTicketsSdkInitializationCompleted: BooleanPreference
) : ViewModel(),
    TicketsInstallServiceScreensTrackerDelegate by installTracker,
    TicketsInstallServiceEventsTrackerDelegate by installTracker {

    // region View models

    internal data class UiState(
        val loading: LoadingUiState? = LoadingUiState.BasicRequirementLoadingUiState,
        val complementaryApp: ComplementaryAppUiState? = null,
        val summary: SummaryUiState? = null
    )
    // endregion

    // region Actions
    internal sealed interface UiAction {
        /**
         * Handled by handleInitProcess. The install screen's resumeProcessAction sends it with
         * true, which re-checks only the complementary app of the current source type instead of
         * restarting the whole flow.
         */
        data class InitProcess(val hasComplementaryAppJustBeenInstalled: Boolean) : UiAction
        /**
         * Goes to runSetupFlow, whose branch depends on the current step rather than on this
         * action. The retry buttons of the generic and timeout summaries send it as well.
         */
        data object StartProcess : UiAction
        /**
         * Goes to emitConfirmQuitEvent: from the summary step it quits at once, and from any other
         * step it asks the user for confirmation.
         */
        data object CancelProcess : UiAction
        /**
         * Takes the same path as StartProcess. It is sent by the continue button of the
         * complementary-app success screens, while the step is still an agent step.
         */
        data object ComplementaryAppSuccessfullyInstalled : UiAction
        /**
         * Carried straight through as a UiEvent so that the screen can open the store for this
         * package.
         */
        data class OpenPlayStore(val packageName: String) : UiAction
        /**
         * Goes to emitQuitEvent, which reports the outcome taken from viewModelData.
         */
        data object Quit : UiAction
    }

    // region UiEvent
    internal sealed interface UiEvent {
        /**
         * Every field is copied from viewModelData when the event is emitted. isResultOK is true
         * only when the step at that moment is STEP_SUMMARY, which includes error summaries.
         */
        data class Quit(
            val isResultOK: Boolean,
            val status: DeviceInstallStatusCompatDomain,
            val hasUserTitleOrNullIfIncompatible: Boolean? = null,
            val currentDematTypeInstall: SourceTypeDomain
        ) : UiEvent

        /**
         * Holds the button actions of the quit confirmation dialog, so the dialog itself needs no
         * access to the view model.
         */
        data class ConfirmQuit(val uiModel: ConfirmationQuitUiState) : UiEvent
        data class OpenPlayStore(val packageName: String) : UiEvent
    }

    /**
     * Internal progress of the setup, never exposed. It is only replaced as a whole through copy.
     * isInstallServiceStep is set by startInstallService and cleared only by showSummary.
     * hasUserTitleOrNullIfIncompatible stays null until showSummary has read the contracts, and it
     * is forced back to null for the incompatible summary.
     */
    private data class ViewModelData(
        val isInstallServiceStep: Boolean = false,
        val currentDematTypeInstall: SourceTypeDomain = SourceTypeDomain.ESE,
        val currentInstallationStep: TicketsSetupStep = TicketsSetupStep.STEP_REQUIREMENT_BASICS,
        val hasUserTitleOrNullIfIncompatible: Boolean? = null,
        val currentDeviceInstallStatusCompatDomain: DeviceInstallStatusCompatDomain = DeviceInstallStatusCompatDomain.INSTALLATION_NOT_DONE
    )

    /**
     * This summary is kept as a single field because runSetupFlow compares the shown summary
     * against it to decide whether a restart is allowed. Retry sends StartProcess, and quit sends
     * Quit.
     */
    private val genericErrorState =
        SummaryUiState.SummaryGenericErrorUiState(
            buttonAction = {
                trackInstallServiceGenericErrorClickOnRetryEvent()
                sendIntent(
                    UiAction.StartProcess
                )
            },
            secondButtonAction = {
                trackInstallServiceGenericErrorClickOnQuitEvent()
                sendIntent(UiAction.Quit)
            }
        )

    /**
     * This summary has only a quit button. runSetupFlow does not restart from it, and showSummary
     * also reuses it for any source type that is neither HCE, ESE nor SIM.
     */
    private val incompatibleState =
        SummaryUiState.SummaryIncompatibleUiState(
            buttonAction = {
                trackInstallServiceGenericErrorClickOnQuitEvent()
                sendIntent(
                    UiAction.Quit
                )
            }
        )

    /**
     * Shown when the SDK initialisation fails with BackEndUnavailableException. Like the generic
     * error, it allows a retry through StartProcess.
     */
    private val timeOutState =
        SummaryUiState.SummaryTimeOutUiState(
            buttonAction = {
                trackInstallServiceGenericErrorClickOnRetryEvent()
                sendIntent(
                    UiAction.StartProcess
                )
            },
            secondButtonAction = {
                trackInstallServiceGenericErrorClickOnQuitEvent()
                sendIntent(UiAction.Quit)
            }
        )

    /**
     * Read and replaced by the coroutines that sendIntent launches. Each handler reads the current
     * copy at its own time, so the order in which the steps are set matters.
     */
    private var viewModelData = ViewModelData()
    /**
     * Starts as UiState(), which means the basic-requirement loader with no complementary-app
     * screen and no summary. The code reads and writes this flow directly, not uiStateFlow.
     */
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    /**
     * With SharingStarted.Lazily this copy only starts mirroring mutableUiState at its first
     * collector. Until then it holds its own UiState() initial value.
     */
    private val uiStateFlow: StateFlow<UiState> = mutableUiState
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState())
    /**
     * Created with no replay and no buffer. Because of that, and because shareIn with Lazily only
     * subscribes on the first collection of uiEvent, any event emitted before that first collector
     * appears is dropped.
     */
    internal val mutableUiEvent = MutableSharedFlow<UiEvent>()
    private val uiEventFlow: SharedFlow<UiEvent> = mutableUiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Read-only views handed to the screen, while the mutable flows stay in this class.
     */
    val uiState get() = uiStateFlow
    val uiEvent get() = uiEventFlow

    /**
     * Each call starts a separate coroutine and returns at once. When handlers call sendIntent, as
     * with StartProcess, the next pass is therefore scheduled instead of being awaited by the
     * caller.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.InitProcess -> handleInitProcess(intent.hasComplementaryAppJustBeenInstalled)
                // Both actions share one entry point, and the branch that runs is chosen from
                // currentInstallationStep.
                UiAction.StartProcess, UiAction.ComplementaryAppSuccessfullyInstalled -> runSetupFlow()
                UiAction.CancelProcess -> emitConfirmQuitEvent()
                is UiAction.OpenPlayStore -> mutableUiEvent.emit(UiEvent.OpenPlayStore(intent.packageName))
                UiAction.Quit -> emitQuitEvent()
            }
        }
    }

    /**
     * Runs the setup as a small state machine on currentInstallationStep. From an agent step it
     * moves to STEP_INSTALL_SERVICE and re-sends StartProcess. From the summary it restarts only
     * after a retryable error. From the basics or install-service step it asks the use case what
     * to do next and dispatches on the answer.
     */
    internal suspend fun runSetupFlow() {
        if (
            viewModelData.currentInstallationStep == TicketsSetupStep.STEP_REQUIREMENT_INSTALL_AGENT ||
            viewModelData.currentInstallationStep == TicketsSetupStep.STEP_REQUIREMENT_UPDATE_AGENT
        ) {
            // The install-service loader replaces the agent screen before the next pass begins, so
            // no complementary-app screen stays visible while it runs.
            mutableUiState.update {
                it.copy(loading = LoadingUiState.InstallServiceLoadingUiState, complementaryApp = null, summary = null)
            }
            trackInstallServiceInProgressScreen()
            // Changing the step is what makes the re-sent StartProcess skip this branch and reach
            // the use case call. Without it the two would keep re-sending each other.
            viewModelData = viewModelData.copy(currentInstallationStep = TicketsSetupStep.STEP_INSTALL_SERVICE)
            sendIntent(UiAction.StartProcess)
            return
        }
        // This is any other step, such as STEP_SUMMARY set by showSummary.
        if (
            viewModelData.currentInstallationStep != TicketsSetupStep.STEP_REQUIREMENT_BASICS &&
            viewModelData.currentInstallationStep != TicketsSetupStep.STEP_INSTALL_SERVICE
        ) {
            // on the summary screen, the process restarts only after a generic or timeout error
            if (mutableUiState.value.summary != genericErrorState && mutableUiState.value.summary != timeOutState) {
                // Success and incompatible summaries stay on screen, and StartProcess does nothing
                // on them.
                return
            }
            // Resetting to basics makes the next pass show the basic loader again and query the
            // install direction from the beginning.
            viewModelData =
                viewModelData.copy(currentInstallationStep = TicketsSetupStep.STEP_REQUIREMENT_BASICS)
            sendIntent(UiAction.StartProcess)
            return
        }

        // On STEP_INSTALL_SERVICE the install-service loader already shown is kept, and only the
        // basics step resets the screen.
        if (viewModelData.currentInstallationStep == TicketsSetupStep.STEP_REQUIREMENT_BASICS) {
            // if we're currently on the basic requirement step, we show the loader screen, because we're running the first step
            mutableUiState.update {
                // A fresh UiState clears any complementary-app screen or summary and brings back
                // the basic-requirement loader.
                UiState()
            }
            trackInstallServiceCheckPhoneScreen()
        }

        // The right side holds the next step to take, and the left side holds an error that always
        // ends on a summary.
        val result = dematInstallDirectionUseCase.invoke()

        result.onRight { step ->
            when (step) {
                is DematInstallPriorityDomain.InstallSe -> {
                    // The source type is stored before the status check, because the agent lookups
                    // and showSummary read currentDematTypeInstall.
                    viewModelData = viewModelData.copy(currentDematTypeInstall = SourceTypeDomain.ESE)
                    checkCurrentInstallStepStatus(step.eligibilityStatus)
                }

                is DematInstallPriorityDomain.InstallHce -> {
                    viewModelData = viewModelData.copy(currentDematTypeInstall = SourceTypeDomain.HCE)
                    checkCurrentInstallStepStatus(step.eligibilityStatus)
                }

                is DematInstallPriorityDomain.InitService -> {
                    // This guard stops a second SDK initialisation before a summary. For example,
                    // after a 5 s poll from STEP_INSTALL_SERVICE the flag is still true, so a
                    // repeated InitService shows the generic error instead.
                    if (!viewModelData.isInstallServiceStep) {
                        startInstallService(step.sourceType)
                    } else {
                        // something unexpected happened
                        showSummary(genericErrorState)
                    }
                }

                is DematInstallPriorityDomain.Ready -> {
                    // Ready is handled like an eligibility Ready status, so it ends on the success
                    // summary for step.sourceType.
                    viewModelData = viewModelData.copy(currentDematTypeInstall = step.sourceType)
                    checkCurrentInstallStepStatus(EligibilityStatusDomain.Ready())
                }

                is DematInstallPriorityDomain.ComplementaryAppNotReady -> {
                    // Waits and asks again, because the complementary app is not ready yet.
                    delayBeforeNextStep()
                }
            }
        }.onLeft { error ->
            if (error == GetDematInstallDirectionUseCase.Error.AllSupportsIncompatibleError.INSTANCE) {
                showSummary(incompatibleState)
            } else {
                showSummary(genericErrorState)
            }
        }
    }

    /**
     * Turns an eligibility status into the next screen: an agent install or update, a success
     * summary, a poll, or an error summary.
     */
    private suspend fun checkCurrentInstallStepStatus(eligibilityStatus: EligibilityStatusDomain) {
        when (eligibilityStatus) {
            is EligibilityStatusDomain.UpdateComplementaryApp -> {
                // an update to the complementary app is advised
                handleComplementaryAppUpdate()
            }
            is EligibilityStatusDomain.InstallComplementaryApp -> {
                // the user has to install the complementary app
                handleInstallComplementaryApp()
            }
            is EligibilityStatusDomain.Ready -> {
                // the process is complete (there is still the contract reading)
                isTicketsSdkInitializationCompleted.set(true)
                // Passing null asks showSummary for the success summary matching
                // currentDematTypeInstall. The preference is set first.
                showSummary(null)
            }
            is EligibilityStatusDomain.ComplementaryAppNotReady -> {
                // Logs the cause and then polls, the same way the install-direction
                // ComplementaryAppNotReady case does.
                Timber.e("Received ComplementaryAppNotReady status, cause: %s", eligibilityStatus.dataSourceCause)
                delayBeforeNextStep()
            }
            is EligibilityStatusDomain.Incompatible -> {
                showSummary(incompatibleState)
            }

            is EligibilityStatusDomain.InstallService -> {
                // something unexpected happened
                Timber.e("Received InstallService status, cause: %s", eligibilityStatus.dataSourceCause)
                showSummary(genericErrorState)
            }
        }
    }

    /**
     * Waits 5000 ms and then runs the flow again inside the same coroutine. Polling repeats for as
     * long as a not-ready answer comes back, and each round adds one nested call.
     */
    private suspend fun delayBeforeNextStep() {
        delay(5000)
        runSetupFlow()
    }

    /**
     * Shows the install-service loader, marks the install-service step and then initialises the
     * SDK for sourceType. The returned status for that same source type decides the next screen.
     */
    private suspend fun startInstallService(sourceType: SourceTypeDomain) {
        mutableUiState.update {
            it.copy(loading = LoadingUiState.InstallServiceLoadingUiState, complementaryApp = null, summary = null)
        }
        trackInstallServiceInProgressScreen()
        viewModelData =
            viewModelData.copy(
                isInstallServiceStep = true,
                currentDematTypeInstall = sourceType,
                currentInstallationStep = TicketsSetupStep.STEP_INSTALL_SERVICE
            )
        // The result is a Result, so failures are handled as exceptions in onFailure.
        val result = initSdkUseCase(sourceType)
        result.onSuccess { sdkStatus ->
            // if successful, checks for the current status of the SDK
            eligibleSupportsRepository.saveSupports(sdkStatus.supportStatus)
            purchaseTracker.trackUserPropertyEligibility(eligibleSupportsRepository.getEligibleSupports())
            // The status map is keyed by source type, and only the entry for the type being
            // installed drives the next step.
            val eligibilityStatus = sdkStatus.supportStatus[sourceType]
            if (eligibilityStatus != null) {
                checkCurrentInstallStepStatus(eligibilityStatus)
            } else {
                // the returned status does not hold the current source type
                showSummary(genericErrorState)
            }
        }.onFailure { e ->
            // if not successful, trigger timeout or generic error summary page
            if (e is InitSdkUseCase.BackEndUnavailableException) {
                Timber.e(e, "Received TimeoutCancellationException installation exception")
                showSummary(timeOutState)
            } else {
                // AskToRetryException is not logged, but it still ends on the generic error
                // summary like every other non-timeout failure.
                val isNewInstallation = e is InitSdkUseCase.AskToRetryException
                if (!isNewInstallation) {
                    Timber.e(e, "Received non-retryable installation exception")
                }
                showSummary(genericErrorState)
            }
        }
    }

    /**
     * Looks up the agent for the current source type and shows the download screen. The HCE or ESE
     * icon and tracking follow agentInfo.isHce(). Its resume action sends InitProcess(true), so
     * returning from the store re-checks the agent's version through checkAgentInformation.
     */
    private suspend fun handleInstallComplementaryApp() {
        val result = agentInformationUseCase(viewModelData.currentDematTypeInstall)
        result.onSuccess { agentInfo ->
            mutableUiState.update {
                val icon =
                    if (agentInfo.isHce()) R.drawable.img_tickets_setup_install_agent_hce_icon else R.drawable.img_tickets_setup_install_agent_ese_icon
                if (agentInfo.isHce()) {
                    trackInstallServiceComplementaryAppInstallationRequiredHceScreen()
                } else {
                    trackInstallServiceComplementaryAppInstallationRequiredEseScreen()
                }
                it.copy(
                    loading = null,
                    complementaryApp = ComplementaryAppUiState.DownloadComplementaryAppUiState(
                        logo = icon,
                        descriptionArg = agentInfo.name,
                        buttonAction = {
                            if (agentInfo.isHce()) {
                                trackInstallServiceComplementaryAppInstallRequiredHceClickOnInstallEvent()
                            } else {
                                trackInstallServiceComplementaryAppInstallRequiredEseClickOnInstallEvent()
                            }
                            sendIntent(UiAction.OpenPlayStore(agentInfo.packageName))
                        },
                        packageName = agentInfo.packageName,
                        resumeProcessAction = {
                            sendIntent(UiAction.InitProcess(hasComplementaryAppJustBeenInstalled = true))
                        }
                    )
                )
            }
            // The step is set after the screen, so the next StartProcess moves straight on to the
            // install-service step.
            viewModelData =
                viewModelData.copy(
                    currentInstallationStep = TicketsSetupStep.STEP_REQUIREMENT_INSTALL_AGENT
                )
        }.onFailure {
            // A failure here shows the generic error summary.
            showSummary(genericErrorState)
        }
    }

    /**
     * Same lookup as the install case, but it shows the update screen. Its resume action sends
     * StartProcess, which from STEP_REQUIREMENT_UPDATE_AGENT goes on to the install-service step.
     */
    private suspend fun handleComplementaryAppUpdate() {
        val result = agentInformationUseCase(viewModelData.currentDematTypeInstall)
        result.onSuccess { agentInfo ->
            mutableUiState.update {
                val icon =
                    if (agentInfo.isHce()) R.drawable.img_tickets_setup_install_agent_hce_icon else R.drawable.img_tickets_setup_install_agent_ese_icon
                if (agentInfo.isHce()) {
                    trackInstallServiceComplementaryAppUpdateRequiredHceScreen()
                } else {
                    trackInstallServiceComplementaryAppUpdateRequiredEseScreen()
                }
                it.copy(
                    loading = null,
                    complementaryApp =
                    ComplementaryAppUiState.UpdateComplementaryAppUiState(
                        logo = icon,
                        descriptionArg = agentInfo.name,
                        buttonAction = {
                            if (agentInfo.isHce()) {
                                trackInstallServiceComplementaryAppUpdateRequiredHceClickOnUpdateEvent()
                            } else {
                                trackInstallServiceComplementaryAppUpdateRequiredEseClickOnUpdateEvent()
                            }
                            sendIntent(UiAction.OpenPlayStore(agentInfo.packageName))
                        },
                        packageName = agentInfo.packageName,
                        resumeProcessAction = { sendIntent(UiAction.StartProcess) }
                    )
                )
            }
            viewModelData =
                viewModelData.copy(currentInstallationStep = TicketsSetupStep.STEP_REQUIREMENT_UPDATE_AGENT)
        }.onFailure {
            showSummary(genericErrorState)
        }
    }

    /**
     * Shows a success screen for the complementary app. isUpdate is true when the download screen
     * is currently shown, and in that case the installed-success state is built; otherwise the
     * updated-success state is built. Continue on either one sends
     * ComplementaryAppSuccessfullyInstalled.
     */
    private suspend fun showComplementaryAppSuccess() {
        val result = agentInformationUseCase(viewModelData.currentDematTypeInstall)
        result.onSuccess { agentInfo ->
            val isUpdate = mutableUiState.value.complementaryApp is ComplementaryAppUiState.DownloadComplementaryAppUiState
            val icon =
                if (agentInfo.isHce()) R.drawable.img_tickets_setup_install_agent_hce_success_icon else R.drawable.img_tickets_setup_install_agent_ese_success_icon
            mutableUiState.update {
                it.copy(
                    loading = null,
                    complementaryApp = if (isUpdate) {
                        if (agentInfo.isHce()) {
                            trackInstallServiceComplementaryAppInstalledHceScreen()
                        } else {
                            trackInstallServiceComplementaryAppInstalledEseScreen()
                        }
                        ComplementaryAppUiState.SuccessfullyInstalledComplementaryAppUiState(
                            logo = icon,
                            descriptionArg = agentInfo.name,
                            buttonAction = {
                                if (agentInfo.isHce()) {
                                    trackInstallServiceComplementaryAppInstalledHceClickOnContinueEvent()
                                } else {
                                    trackInstallServiceComplementaryAppInstalledEseClickOnContinueEvent()
                                }
                                sendIntent(UiAction.ComplementaryAppSuccessfullyInstalled)
                            },
                            packageName = agentInfo.packageName,
                        )
                    } else {
                        if (agentInfo.isHce()) {
                            trackInstallServiceComplementaryAppUpdatedHceScreen()
                        } else {
                            trackInstallServiceComplementaryAppUpdatedEseScreen()
                        }
                        ComplementaryAppUiState.SuccessfullyUpdatedComplementaryAppUiState(
                            logo = icon,
                            descriptionArg = agentInfo.name,
                            buttonAction = {
                                if (agentInfo.isHce()) {
                                    trackInstallServiceComplementaryAppUpdatedHceClickOnContinueEvent()
                                } else {
                                    trackInstallServiceComplementaryAppUpdatedEseClickOnContinueEvent()
                                }
                                sendIntent(UiAction.ComplementaryAppSuccessfullyInstalled)
                            },
                            packageName = agentInfo.packageName
                        )
                    }
                )
            }
        }.onFailure {
            showSummary(genericErrorState)
        }
    }

    /**
     * A version other than 0 counts as installed and leads to the success screen. A version of 0,
     * or a failed lookup, shows the install screen again. That screen repeats the lookup and shows
     * the generic error if it fails.
     */
    private suspend fun checkAgentInformation() {
        val result = agentInformationUseCase(viewModelData.currentDematTypeInstall)
        result.onSuccess {
            if (it.version != 0L) {
                // agent already installed: success scenario
                showComplementaryAppSuccess()
            } else {
                // the user has to install the complementary app
                handleInstallComplementaryApp()
            }
        }
        result.onFailure {
            handleInstallComplementaryApp()
        }
    }

    /**
     * For example, true, or a complementary-app screen still on display, only re-checks the agent.
     * false with no such screen sends StartProcess for a full pass.
     */
    internal suspend fun handleInitProcess(hasComplementaryAppJustBeenInstalled: Boolean) {
        if (hasComplementaryAppJustBeenInstalled || mutableUiState.value.complementaryApp != null) {
            // only re-checks the complementary app of the current source type
            checkAgentInformation()
        } else {
            sendIntent(UiAction.StartProcess)
        }
    }

    /**
     * Reports the outcome from viewModelData as it stands now. If the contract read in showSummary
     * has not finished yet, hasUserTitleOrNullIfIncompatible still holds its earlier value.
     */
    internal suspend fun emitQuitEvent() {
        val isResultOK = viewModelData.currentInstallationStep == TicketsSetupStep.STEP_SUMMARY
        val status = viewModelData.currentDeviceInstallStatusCompatDomain
        val hasUserTitleOrNullIfIncompatible = viewModelData.hasUserTitleOrNullIfIncompatible
        val currentDematTypeInstall = viewModelData.currentDematTypeInstall
        mutableUiEvent.emit(
            UiEvent.Quit(isResultOK, status, hasUserTitleOrNullIfIncompatible, currentDematTypeInstall)
        )
    }

    /**
     * On the summary the user quits without a dialog. The dialog's cancel button only tracks the
     * click and changes no state.
     */
    internal suspend fun emitConfirmQuitEvent() {
        if (viewModelData.currentInstallationStep == TicketsSetupStep.STEP_SUMMARY) {
            sendIntent(UiAction.Quit)
        } else {
            trackInstallServiceConfirmationQuitDialogScreen()
            mutableUiEvent.emit(
                UiEvent.ConfirmQuit(
                    ConfirmationQuitUiState(
                        buttonAction = {
                            trackInstallServiceConfirmationQuitClickOnQuitEvent()
                            sendIntent(UiAction.Quit)
                        },
                        secondButtonAction = {
                            trackInstallServiceConfirmationQuitClickOnCancelEvent()
                        }
                    )
                )
            )
        }
    }

    /**
     * Moves to STEP_SUMMARY, clears isInstallServiceStep and shows either the given error state or
     * a success state. Then it reads the contracts to fill hasUserTitleOrNullIfIncompatible. For
     * example, with null and HCE it stores "HCE" in dematSupportInstalled and shows
     * SummarySuccessHceUiState.
     */
    private suspend fun showSummary(errorUiState: SummaryUiState?) {
        viewModelData = viewModelData.copy(
            isInstallServiceStep = false,
            currentInstallationStep = TicketsSetupStep.STEP_SUMMARY
        )
        // Each branch below assigns summaryState before it is used in copy.
        var summaryState: SummaryUiState
        mutableUiState.update {
            if (errorUiState != null) {
                // For errors, the device status reported on Quit comes from the error state
                // itself.
                viewModelData =
                    viewModelData.copy(currentDeviceInstallStatusCompatDomain = errorUiState.deviceInstallStatusCompatDomain)
                if (errorUiState is SummaryUiState.SummaryGenericErrorUiState) {
                    trackInstallServiceGenericErrorScreen()
                }
                summaryState = errorUiState
            } else {
                when (viewModelData.currentDematTypeInstall) {
                    SourceTypeDomain.HCE -> {
                        dematSupportInstalled.set(viewModelData.currentDematTypeInstall.name)
                        val state = SummaryUiState.SummarySuccessHceUiState(
                            buttonAction = {
                                trackInstallServiceSuccessfulClickOnFinishEvent(SourceTypeDomain.HCE)
                                sendIntent(UiAction.Quit)
                            }
                        )
                        summaryState = state
                        viewModelData =
                            viewModelData.copy(currentDeviceInstallStatusCompatDomain = summaryState.deviceInstallStatusCompatDomain)
                        trackInstallServiceSuccessfullyInstalledScreen(SourceTypeDomain.HCE)
                    }
                    SourceTypeDomain.ESE, SourceTypeDomain.SIM -> {
                        // SIM shares the ESE success screen and ESE tracking, but the preference
                        // stores the actual enum name, such as "SIM".
                        dematSupportInstalled.set(viewModelData.currentDematTypeInstall.name)

                        val state = SummaryUiState.SummarySuccessEseUiState(
                            buttonAction = {
                                trackInstallServiceSuccessfulClickOnFinishEvent(SourceTypeDomain.ESE)

                                sendIntent(
                                    UiAction.Quit
                                )
                            }
                        )
                        summaryState = state
                        viewModelData =
                            viewModelData.copy(currentDeviceInstallStatusCompatDomain = summaryState.deviceInstallStatusCompatDomain)

                        trackInstallServiceSuccessfullyInstalledScreen(SourceTypeDomain.ESE)
                    }
                    else -> {
                        // Any other source type is reported as incompatible, even though no error
                        // state was passed.
                        viewModelData =
                            viewModelData.copy(currentDeviceInstallStatusCompatDomain = incompatibleState.deviceInstallStatusCompatDomain)
                        summaryState = incompatibleState
                        trackInstallServiceInstallationErrorScreen()
                    }
                }
            }
            // The loader and any complementary-app screen are cleared, so only the summary
            // remains.
            it.copy(loading = null, complementaryApp = null, summary = summaryState)
        }

        // The contracts are read after the summary is shown, for error summaries as well. A failed
        // read leaves null, and at least one contract gives true.
        val result = readContractUseCase(param = true)
        val hasUserTitleOrNullIfIncompatible = result.getOrNull()
            ?.let { userTitles ->
                userTitles.contracts.isNotEmpty()
            }
        // The incompatible summary always stores null here, whatever the contract read returned.
        viewModelData =
            viewModelData.copy(hasUserTitleOrNullIfIncompatible = if (errorUiState is SummaryUiState.SummaryIncompatibleUiState) null else hasUserTitleOrNullIfIncompatible)
    }
}
// endregion
