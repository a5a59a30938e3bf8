/*
 * Drives the traffic home screen: screen actions come in through processAction and become
 * coroutines in viewModelScope, which either reload data or emit one-shot navigation events. Data
 * state lives in one MutableStateFlow holding three independent parts: banner, line situations and
 * alert situations. Each loader first sets its own part to Loading, then swaps in the result by
 * copying the current state. Init must run first, since it starts collecting the refresh timer,
 * and each timer tick dispatches Refresh to reload both sections. CancelRefresh stops that timer
 * collection, and click actions send tracking calls before emitting their navigation event.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.utils.toUiModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.domain.smartalert.usecases.ShouldDisplaySmartAlertTrafficRegisterBannerUseCase
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertSituationsUseCase
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationsUseCase
import fr.galrotec.feature.traffic.mappers.addBusLineSectionUiModel
import fr.galrotec.feature.traffic.mappers.toAlertSituationsUiModel
import fr.galrotec.feature.traffic.mappers.toLineSectionsUiModel
import fr.galrotec.feature.traffic.ui.home.AlertSituationsUiState
import fr.galrotec.feature.traffic.ui.home.BannerUiState
import fr.galrotec.feature.traffic.ui.home.LineSituationsUiState
import fr.galrotec.feature.traffic.ui.home.TrafficHomeUiState
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.EditorialConfiguration
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.core.utils.TrafficHomeRefreshTimeFlow
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies every dependency, and the refresh cadence comes from the RefreshTimeFlow bound
 * under the TrafficHomeRefreshTimeFlow qualifier.
 */
@HiltViewModel
class TrafficHomeViewModel @Inject constructor(
    private val getTrafficAlertSituationsUseCase: GetTrafficLineAlertSituationsUseCase,
    private val getTrafficLineSituationsUseCase: GetTrafficLineSituationsUseCase,
    private val shouldDisplaySmartAlertTrafficRegisterBannerUseCase: ShouldDisplaySmartAlertTrafficRegisterBannerUseCase,
    private val dismissEditorialUseCase: DismissEditorialUseCase,
    private val notificationManager: NotificationManagerCompat,
    private val consentRepository: ConnectedUserConsentRepository,
    @BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase,
    private val trafficTracker: TrafficTracker,
    @TrafficHomeRefreshTimeFlow private val trafficHomeRefreshTimeFlow: RefreshTimeFlow
) : ViewModel() {

    /**
     * Holds the timer collector so CancelRefresh can stop it; it stays null until Init has run.
     */
    private var refreshJob: Job? = null

    /**
     * The screen first shows no banner and loaders for both sections, until the first refresh tick
     * replaces them.
     */
    private val initState = TrafficHomeUiState(
        bannerUiState = BannerUiState.None,
        lineSituationsUiState = LineSituationsUiState.Loading,
        alertSituationsUiState = AlertSituationsUiState.Loading
    )

    private val _stateTrafficHome = MutableStateFlow(initState)
    /**
     * Writers use update with copy, so the alert loader and the line loader each replace only
     * their own field and do not erase the other's result.
     */
    internal val stateTrafficHome: StateFlow<TrafficHomeUiState> = _stateTrafficHome.asStateFlow()

    // event
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped rather
     * than delivered later.
     */
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()


    /**
     * Writes Loading, works out the alert section's final state, then writes that state, touching
     * no other field.
     */
    private suspend fun getAlertSituations() {
        _stateTrafficHome.update { currentState ->
            currentState.copy(
                alertSituationsUiState = AlertSituationsUiState.Loading
            )
        }
        // The checks run in order and the first failing one wins: a logged-out user with
        // notifications off gets NotConnected, not SystemPush. A failed login lookup counts as
        // logged out through getOrDefault(false).
        val alertSituationsState = when {
            isLoggedUseCase().getOrDefault(false).not() -> AlertSituationsUiState.Error.NotConnected
            notificationManager.areNotificationsEnabled().not() -> AlertSituationsUiState.Error.SystemPush
            consentRepository.isAlertConsentEnable().not() -> AlertSituationsUiState.Error.BonjourPush
            else -> {
                // The alert situations are fetched only when all three checks pass; a failed fetch
                // is reported to the tracker and shown as Generic.
                getTrafficAlertSituationsUseCase().fold(
                    onSuccess = { result ->
                        AlertSituationsUiState.Success(result.toAlertSituationsUiModel())
                    },
                    onFailure = {
                        trafficTracker.trackTrafficScreenServiceUnavailable()
                        AlertSituationsUiState.Error.Generic
                    }
                )
            }
        }
        // Done as a fresh update so any changes made to other fields while the fetch ran are kept.
        _stateTrafficHome.update { currentState ->
            currentState.copy(
                alertSituationsUiState = alertSituationsState
            )
        }
    }

    /**
     * A remote editorial configuration takes priority over the smart-alert banner. With null, the
     * banner depends on the smart-alert use case: a success becomes SmartAlert carrying its value,
     * and a failure hides the banner.
     */
    private suspend fun getBannerState(editorialConfiguration: EditorialConfiguration?): BannerUiState {
        editorialConfiguration?.let {
            return BannerUiState.Remote(it.toUiModel())
        }
        return shouldDisplaySmartAlertTrafficRegisterBannerUseCase().fold(
            onSuccess = {
                BannerUiState.SmartAlert(it)
            },
            onFailure = {
                BannerUiState.None
            }
        )
    }

    /**
     * The banner is recomputed only when the line fetch succeeds; on failure, the banner keeps
     * whatever it showed before.
     */
    private suspend fun getLineSituations() {

        _stateTrafficHome.update { currentState ->
            currentState.copy(
                lineSituationsUiState = LineSituationsUiState.Loading
            )
        }
        // getBannerState is suspend but allowed inside update because update is inline. update
        // reruns its lambda if another writer changed the state in between, so the banner lookup
        // can run more than once per success.
        getTrafficLineSituationsUseCase().fold(
            onSuccess = {
                _stateTrafficHome.update { currentState ->
                    currentState.copy(
                        lineSituationsUiState = LineSituationsUiState.Success(
                            it.lineSituations
                                .toLineSectionsUiModel()
                                .addBusLineSectionUiModel()
                        ),
                        bannerUiState = getBannerState(it.editorialConfiguration)
                    )
                }
            },
            onFailure = {
                _stateTrafficHome.update { currentState ->
                    currentState.copy(
                        lineSituationsUiState = LineSituationsUiState.Error
                    )
                }
            }
        )

    }

    /**
     * Each tick calls processAction, which launches a separate coroutine, so a slow refresh does
     * not hold up collection and refreshes can overlap.
     */
    private fun startPeriodicRefresh() {
        refreshJob = viewModelScope.launch {
            trafficHomeRefreshTimeFlow.collect {
                processAction(UiAction.Refresh)
            }
        }
    }

    /**
     * Every action gets its own coroutine, and all of them stop when viewModelScope is cancelled
     * as the ViewModel is cleared.
     */
    fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is UiAction.OnBannerClose -> {
                    // After the dismissal, the banner is recomputed with null, so the remote
                    // editorial is skipped and the smart-alert banner or no banner follows.
                    dismissEditorialUseCase(action.version)
                    _stateTrafficHome.update { currentStateHome ->
                        currentStateHome.copy(bannerUiState = getBannerState(null))
                    }
                }

                is UiAction.OnLineClick -> {
                    // tracking
                    trafficTracker.trackTrafficEventLine(action.lineId, action.mode, action.lineStatus)
                    //navigation
                    _uiEvent.emit(UiEvent.ToLineSituation(action.lineId))
                }

                is UiAction.OnRemoteBannerClick -> {
                    // navigation
                    _uiEvent.emit(UiEvent.ToEditorialUrl(action.url))
                }

                is UiAction.OnSearchClick -> {
                    // tracking
                    trafficTracker.trackTrafficEventSearchForALine(action.fromTopBar)
                    // navigation
                    _uiEvent.emit(UiEvent.ToSearch)
                }

                is UiAction.OnSmartAlertBannerClick -> {
                    // tracking
                    val extra = if (action.isEnable) {
                        // A user with smart alerts already enabled is sent to the Configuration
                        // route.
                        trafficTracker.trackSmartAlertRegisteredBannerClicked()
                        SmartAlertRouteExtra.Configuration
                    } else {
                        // A user without them enabled goes to OnBoarding instead.
                        trafficTracker.trackSmartAlertNotRegisteredBannerClicked()
                        SmartAlertRouteExtra.OnBoarding
                    }
                    // navigation to smart alert
                    _uiEvent.emit(UiEvent.ToSmartAlerts(extra))
                }

                // The create-alert tracking call always passes true from this entry point.
                UiAction.OnCreateAlertClick -> {
                    // Tracking
                    trafficTracker.trackTrafficEventCreateAlert(true)
                    // Navigation
                    _uiEvent.emit(UiEvent.ToCreateAlert)
                }

                UiAction.OnManageAlertClick -> {
                    // tracking
                    trafficTracker.trackTrafficEventConfigure()
                    // navigation
                    _uiEvent.emit(UiEvent.ToManageAlert)
                }

                // The login result is not used here, and no Refresh is dispatched directly, so the
                // first data load waits for the refresh flow's first emission.
                UiAction.Init -> {
                    isLoggedUseCase()
                    startPeriodicRefresh()
                    //tracking
                    trafficTracker.trackTrafficScreenHomePage()
                    trafficTracker.trackTrafficScreen()
                }

                // Both loaders run one after the other in the same coroutine, so line situations
                // start loading only after the alert section has settled.
                UiAction.Refresh -> {
                    getAlertSituations()
                    getLineSituations()
                }

                // This stops only the timer collector; refresh coroutines already launched through
                // processAction belong to viewModelScope, not to refreshJob, and run to
                // completion.
                UiAction.CancelRefresh -> {
                    refreshJob?.cancel()
                }

                // Reloads the alert section alone, for example after the user has fixed the login
                // or push setting the error pointed to.
                UiAction.RetryAlertSituations -> {
                    getAlertSituations()
                }

                // Reloads the lines section alone, which also recomputes the banner on success.
                UiAction.RetryLineSituations -> {
                    getLineSituations()
                }

                UiAction.OnNotConnectedClick -> {
                    //navigation
                    _uiEvent.emit(UiEvent.ToIncentiveLogin)
                }

                UiAction.OnBonjourPushClick -> {
                    //navigation
                    _uiEvent.emit(UiEvent.ToNotificationConsents)
                }

                UiAction.OnSystemPushClick -> {
                    //navigation
                   _uiEvent.emit(UiEvent.ToSystemPush)
                }
            }
        }
    }

    /**
     * Sealed, so the when in processAction must handle every action, and adding one forces a new
     * branch there.
     */
    sealed interface UiAction {

        //global
        data object Init : UiAction
        data object CancelRefresh : UiAction
        data object Refresh : UiAction

        // alert
        data object RetryAlertSituations : UiAction
        data object OnCreateAlertClick : UiAction
        data object OnManageAlertClick : UiAction
        data object OnNotConnectedClick : UiAction
        data object OnBonjourPushClick : UiAction
        data object OnSystemPushClick : UiAction

        // search
        data class OnSearchClick(val fromTopBar: Boolean) : UiAction

        //line
        data object RetryLineSituations : UiAction
        /**
         * mode and lineStatus are used only for tracking; navigation receives just lineId.
         */
        data class OnLineClick(val lineId: String, val mode: BusinessMode, val lineStatus: String) : UiAction
        data class OnRemoteBannerClick(val url: String) : UiAction
        /**
         * version is the value handed to dismissEditorialUseCase when the banner is closed.
         */
        data class OnBannerClose(val version: String) : UiAction
        data class OnSmartAlertBannerClick(val isEnable: Boolean) : UiAction
    }

    /**
     * One-shot navigation requests, read by the screen from uiEvent rather than kept in the screen
     * state.
     */
    sealed interface UiEvent {
        //global
        data class ToSmartAlerts(val extra: SmartAlertRouteExtra) : UiEvent
        /**
         * Carries the URL taken from OnRemoteBannerClick unchanged.
         */
        data class ToEditorialUrl(val url: String) : UiEvent

        // alert
        data object ToCreateAlert : UiEvent
        data object ToManageAlert : UiEvent
        data object ToNotificationConsents : UiEvent
        data object ToSystemPush : UiEvent
        data object ToIncentiveLogin : UiEvent

        // search
        data object ToSearch : UiEvent

        // line situation
        data class ToLineSituation(val lineId: String) : UiEvent
    }
}
