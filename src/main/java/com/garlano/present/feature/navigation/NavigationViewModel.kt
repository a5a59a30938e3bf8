/*
 * Turns navigation core events and user actions into one NavigationUiModel for the screen. A
 * single MutableStateFlow holds NavigationState, and it is re-mapped into the UI model on the IO
 * dispatcher. In init, one coroutine is launched per event source; each collects a core flow into
 * a collector object that receives this view model. User callbacks are bound into every mapped UI
 * model, and most of them only forward to the matching core, usually inside a launched coroutine.
 * Screen navigation goes through the injected ActionHandler.
 */
package com.garlano.present.feature.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.designsystemmodels.feature.NavigationUiModel
import com.garlano.present.common.navigation.Action
import com.garlano.present.common.navigation.ActionHandler
import com.garlano.present.common.navigation.BackStackNavigation
import com.garlano.present.common.navigation.EventActionHandler
import com.garlano.present.common.navigation.Screen
import com.garlano.present.common.service.NavigationServiceManager
import com.elrotor.api.RssNavigationAlertCore
import com.elrotor.api.RssNavigationDarkModeCore
import com.elrotor.api.RssNavigationDebugCore
import com.elrotor.api.RssNavigationEstimatedArrivalCore
import com.elrotor.api.RssNavigationMapCore
import com.elrotor.api.RssNavigationNavigationCore
import com.elrotor.api.RssNavigationNextInstructionCore
import com.elrotor.api.RssNavigationRoutesCore
import com.elrotor.api.RssNavigationSpeedometerCore
import com.elrotor.api.RssNavigationTimelineCore
import com.elrotor.api.RssNavigationVoicesCore
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.route.model.TransportModeDomain
import com.elrotor.domain.voice.model.VoiceModeDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The mapper and the dark mode and alert cores are internal rather than private, so other code in
 * this module can reach them through the view model. The remaining dependencies are used only
 * inside this class.
 */
class NavigationViewModel(
    internal val navigationUiModelMapper: NavigationUiModelMapper,
    private val rssNavigationMapCore: RssNavigationMapCore,
    private val rssNavigationRoutesCore: RssNavigationRoutesCore,
    private val rssNavigationTimelineCore: RssNavigationTimelineCore,
    private val rssNavigationEstimatedArrivalCore: RssNavigationEstimatedArrivalCore,
    private val rssNavigationSpeedometerCore: RssNavigationSpeedometerCore,
    private val rssNavigationNextInstructionCore: RssNavigationNextInstructionCore,
    private val rssNavigationDebugCore: RssNavigationDebugCore,
    private val rssNavigationNavigationCore: RssNavigationNavigationCore,
    private val rssNavigationVoicesCore: RssNavigationVoicesCore,
    internal val rssNavigationDarkModeCore: RssNavigationDarkModeCore,
    internal val rssNavigationAlertCore: RssNavigationAlertCore,
    private val navigationServiceManager: NavigationServiceManager,
    private val actionHandler: ActionHandler,
) : ViewModel(), EventActionHandler {

    /**
     * Holds the one mutable state for this screen and starts from a default NavigationState.
     * Writers use update, which retries its copy lambda until the compare-and-set succeeds, so
     * concurrent writers on different dispatchers do not overwrite each other's fields.
     */
    internal val model = MutableStateFlow(NavigationState())

    /**
     * flowOn moves the map step upstream of it onto Dispatchers.IO, so the mapper never runs on
     * the main thread. With WhileSubscribed(5_000L), mapping keeps running for five seconds after
     * the last collector leaves, so a short gap such as a configuration change does not restart
     * it. The same callback list appears twice, here and in initialValue, and a new callback must
     * be added to both.
     */
    val state: StateFlow<NavigationUiModel> = model
        .map { navigationState ->
            navigationUiModelMapper.map(
                navigationState,
                onDebugAlertClick = ::onDebugAlertClick,
                onSkipAlertClick = ::onSkipAlertClick,
                onDebugSpeedIncreased = ::onDebugSpeedIncreased,
                onDebugSpeedDecreased = ::onDebugSpeedDecreased,
                onOverviewRouteClick = ::onOverviewRouteClick,
                onCenterRouteClick = ::onCenterRouteClick,
                onNewItineraryClick = ::onNewItinerary,
                onChangeTransportModeClick = ::onChangeTransportMode,
                onChangeVoiceClick = ::onChangeVoiceClick,
                onStopNavigationClick = ::onStopNavigationClick,
                onDebugSimulateTunnelEnterClick = ::onDebugSimulateTunnelEnterClick,
                onDebugSimulateTunnelExitClick = ::onDebugSimulateTunnelExitClick,
                onDebugSimulationOffRouteClick = ::onDebugSimulationOffRouteClick,
                onDebugPlayPauseNavigationClick = ::onDebugPlayPauseNavigationClick,
                onDebugForceGpsUnavailableClick = ::onDebugForceGpsUnavailableClick,
                onDebugForceGpsAvailableClick = ::onDebugForceGpsAvailableClick,
                onDebugClearForcedGpsClick = ::onDebugClearForcedGpsClick,
                onDebugDarkModeClick = ::onDebugDarkModeClick,
                onDebugLogs = ::onDebugLogs,
            )
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = navigationUiModelMapper.map(
                state = null,
                onDebugAlertClick = ::onDebugAlertClick,
                onSkipAlertClick = ::onSkipAlertClick,
                onDebugSpeedIncreased = ::onDebugSpeedIncreased,
                onDebugSpeedDecreased = ::onDebugSpeedDecreased,
                onOverviewRouteClick = ::onOverviewRouteClick,
                onCenterRouteClick = ::onCenterRouteClick,
                onNewItineraryClick = ::onNewItinerary,
                onChangeTransportModeClick = ::onChangeTransportMode,
                onChangeVoiceClick = ::onChangeVoiceClick,
                onStopNavigationClick = ::onStopNavigationClick,
                onDebugSimulateTunnelEnterClick = ::onDebugSimulateTunnelEnterClick,
                onDebugSimulateTunnelExitClick = ::onDebugSimulateTunnelExitClick,
                onDebugSimulationOffRouteClick = ::onDebugSimulationOffRouteClick,
                onDebugPlayPauseNavigationClick = ::onDebugPlayPauseNavigationClick,
                onDebugForceGpsUnavailableClick = ::onDebugForceGpsUnavailableClick,
                onDebugForceGpsAvailableClick = ::onDebugForceGpsAvailableClick,
                onDebugClearForcedGpsClick = ::onDebugClearForcedGpsClick,
                onDebugDarkModeClick = ::onDebugDarkModeClick,
                onDebugLogs = ::onDebugLogs,
            ),
        )

    /**
     * These calls must stay below the model declaration, because properties initialise in source
     * order and initDebugModeEvent writes to model. The debug flag is set synchronously first.
     * Each observe call then launches its own independent coroutine, and all of them are cancelled
     * together when viewModelScope is cleared.
     */
    init {
        initDebugModeEvent()
        observeEstimatedArrivalEvent()
        observeTimelineEvent()
        observeNavigationSpeedometerEvent()
        observeNextInstructionEvent()
        observeMapViewStateEvent()
        observeVoiceModeEvent()
        observeNavigationRouteEvent()
        observeNavigationAlertEvent()
        observeSpeedOverlimitEvent()
        observeTunnelEvent()
    }

    /**
     * Called directly rather than launched, so the map core receives each sheet height, in pixels,
     * on the caller's thread as soon as it changes.
     */
    fun onSheetVisibleHeightChanged(heightPx: Float) {
        rssNavigationMapCore.updateBottomPaddingHeight(heightPx)
    }

    /**
     * Runs on viewModelScope's default main dispatcher, unlike the off-route and tunnel
     * simulations, which launch on IO.
     */
    internal fun onDebugSpeedIncreased() {
        viewModelScope.launch {
            rssNavigationDebugCore.increaseSimulationSpeedDebug()
        }
    }

    internal fun onDebugSpeedDecreased() {
        viewModelScope.launch {
            rssNavigationDebugCore.reduceSimulationSpeedDebug()
        }
    }

    /**
     * Launched on IO so the simulation request does not block the main thread.
     */
    internal fun onDebugSimulationOffRouteClick() {
        viewModelScope.launch(Dispatchers.IO) {
            rssNavigationDebugCore.simulateOffRouteDebug()
        }
    }

    /**
     * Tunnel entry and exit are simulated through the navigation core, not the debug core.
     */
    internal fun onDebugSimulateTunnelEnterClick() {
        viewModelScope.launch(Dispatchers.IO) {
            rssNavigationNavigationCore.startTunnelSimulateNavigation()
        }
    }

    internal fun onDebugSimulateTunnelExitClick() {
        viewModelScope.launch(Dispatchers.IO) {
            rssNavigationNavigationCore.stopTunnelSimulateNavigation()
        }
    }

    /**
     * Passing false forces GPS to be reported as unavailable, and the true variant below forces it
     * available; both are synchronous calls.
     */
    internal fun onDebugForceGpsUnavailableClick() {
        rssNavigationNavigationCore.forceGpsStatus(false)
    }

    internal fun onDebugForceGpsAvailableClick() {
        rssNavigationNavigationCore.forceGpsStatus(true)
    }

    /**
     * Drops either forced value, so the navigation core goes back to its own GPS status.
     */
    internal fun onDebugClearForcedGpsClick() {
        rssNavigationNavigationCore.clearForcedGpsStatus()
    }

    /**
     * Toggles by reading the current flag and writing its negation; for example, false leads to
     * forceDarkMode(true).
     */
    internal fun onDebugDarkModeClick() {
        val isForceDarkModeEnabled = rssNavigationDarkModeCore.isForceDarkMode()
        rssNavigationDarkModeCore.forceDarkMode(!isForceDarkModeEnabled)
    }

    /**
     * Pushes the Logs screen onto the back stack through handle, which delegates to the
     * ActionHandler.
     */
    internal fun onDebugLogs() {
        handle(Action.Navigate(BackStackNavigation.Add(Screen.Logs)))
    }

    /**
     * After starting or pausing, the running flag is read again from the core instead of negating
     * the value checked first. This makes simulationRunning follow what the core reports rather
     * than assuming the toggle took effect.
     */
    internal fun onDebugPlayPauseNavigationClick() {
        viewModelScope.launch(Dispatchers.IO) {
            if (rssNavigationDebugCore.isSimulationRunningDebug()) {
                rssNavigationDebugCore.pauseSimulateNavigationDebug()
            } else {
                rssNavigationDebugCore.startSimulateNavigationDebug()
            }
            model.update { state ->
                state.copy(simulationRunning = rssNavigationDebugCore.isSimulationRunningDebug())
            }
        }
    }

    /**
     * Debug path for injecting an alert into the alert core on IO.
     */
    internal fun onDebugAlertClick(alertDomain: AlertDomain) {
        viewModelScope.launch(Dispatchers.IO) {
            rssNavigationAlertCore.addAlertUseCase(alertDomain)
        }
    }

    /**
     * Passes the alert shown in the banner to the core so it is skipped.
     */
    internal fun onSkipAlertClick(alertDomain: AlertDomain) {
        viewModelScope.launch(Dispatchers.IO) {
            rssNavigationAlertCore.skipBannerAlertUseCase(alertDomain)
        }
    }

    /**
     * Switches the camera to the whole-route overview; the centre action below returns it to
     * following.
     */
    internal fun onOverviewRouteClick() {
        rssNavigationMapCore.updateCameraMapOverviewRoute()
    }

    /**
     * The route may be null, and it is passed through unchanged for the map core to handle.
     */
    internal fun onCenterRouteClick(navigationRoute: NavigationRoute?) {
        rssNavigationMapCore.updateCameraCenter(navigationRoute)
    }

    /**
     * The id selects one of the alternative routes offered to the user, and the routes core
     * switches to it on IO.
     */
    internal fun onNewItinerary(itineraryId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            rssNavigationRoutesCore.chooseAlternativeRoute(itineraryId)
        }
    }

    internal fun onChangeTransportMode(transportModeDomain: TransportModeDomain) {
    }

    /**
     * Voice mode changes are written to the voices core; observeVoiceModeEvent then receives the
     * result back through listenVoiceMode.
     */
    internal fun onChangeVoiceClick(voiceModeDomain: VoiceModeDomain) {
        viewModelScope.launch(Dispatchers.IO) {
            rssNavigationVoicesCore.changeVoiceMode(voiceModeDomain)
        }
    }

    /**
     * Stops the navigation service from a main-dispatcher coroutine.
     */
    internal fun onStopNavigationClick() {
        viewModelScope.launch {
            navigationServiceManager.stopService()
        }
    }

    /**
     * Reads the debug mode once at construction; nothing in this class refreshes it later.
     */
    private fun initDebugModeEvent() {
        model.update { state ->
            state.copy(debug = rssNavigationDebugCore.getDebugMode)
        }
    }

    /**
     * collect suspends for as long as the flow stays open, so each observer needs its own launch.
     * If one were awaited directly, the observers after it in init would never start.
     */
    private fun observeEstimatedArrivalEvent() {
        viewModelScope.launch {
            rssNavigationEstimatedArrivalCore.listenEstimatedArrival().collect(EstimatedArrivalCollector(this@NavigationViewModel))
        }
    }

    private fun observeMapViewStateEvent() {
        viewModelScope.launch {
            rssNavigationMapCore.listenMapViewState().collect(MapViewStateCollector(this@NavigationViewModel))
        }
    }

    private fun observeNavigationAlertEvent() {
        viewModelScope.launch {
            rssNavigationAlertCore.listenAlert().collect(NavigationAlertCollector(this@NavigationViewModel))
        }
    }

    /**
     * The navigation core feeds two observers here: route progress, and the tunnel stream in
     * observeTunnelEvent.
     */
    private fun observeNavigationRouteEvent() {
        viewModelScope.launch {
            rssNavigationNavigationCore.listenRouteProgress().collect(NavigationRouteCollector(this@NavigationViewModel))
        }
    }

    private fun observeNavigationSpeedometerEvent() {
        viewModelScope.launch {
            rssNavigationSpeedometerCore.listenSpeedometer().collect(NavigationSpeedometerCollector(this@NavigationViewModel))
        }
    }

    private fun observeNextInstructionEvent() {
        viewModelScope.launch {
            rssNavigationNextInstructionCore.listenNextInstruction().collect(NextInstructionCollector(this@NavigationViewModel))
        }
    }

    /**
     * The speedometer core also feeds two observers, one for speed readings and this one for
     * over-limit events.
     */
    private fun observeSpeedOverlimitEvent() {
        viewModelScope.launch {
            rssNavigationSpeedometerCore.listenSpeedOverlimit().collect(SpeedOverlimitCollector(this@NavigationViewModel))
        }
    }

    private fun observeTimelineEvent() {
        viewModelScope.launch {
            rssNavigationTimelineCore.listenTimelineProgress().collect(TimelineCollector(this@NavigationViewModel))
        }
    }

    private fun observeTunnelEvent() {
        viewModelScope.launch {
            rssNavigationNavigationCore.listenTunnel().collect(TunnelDarkModeCollector(this@NavigationViewModel))
        }
    }

    private fun observeVoiceModeEvent() {
        viewModelScope.launch {
            rssNavigationVoicesCore.listenVoiceMode().collect(VoiceModeCollector(this@NavigationViewModel))
        }
    }

    /**
     * Implements EventActionHandler by delegating every action unchanged to the injected
     * ActionHandler.
     */
    override fun handle(action: Action) {
        actionHandler.handle(action)
    }
}
