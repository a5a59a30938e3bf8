/*
 * Drives a logs debug screen by folding several live streams and user input into one LogsState
 * held in `model`, then mapping every state through LogsUiModelMapper into the UI model that
 * getState exposes. GPS availability, route progress and the tunnel-simulation flag are collected
 * from creation and copied into the state as they arrive. Play/pause starts or cancels a
 * background job that refetches logs from the debug core every three seconds. Saving fetches the
 * logs once and hands them to the action handler as a create-document intent. The mapper gets this
 * class's click and input methods as callbacks, so UI events come back here.
 */
package com.garlano.present.feature.logs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.designsystemmodels.feature.LogsUiModel
import com.garlano.present.common.navigation.Action
import com.garlano.present.common.navigation.ActionHandler
import com.garlano.present.common.navigation.BackStackNavigation
import com.garlano.present.common.navigation.EventActionHandler
import com.garlano.present.common.navigation.RssNavigationIntent
import com.elrotor.api.RssNavigationDebugCore
import com.elrotor.api.RssNavigationLocationCore
import com.elrotor.api.RssNavigationMapCore
import com.elrotor.api.RssNavigationNavigationCore
import com.elrotor.domain.debug.model.FileDomain
import com.elrotor.domain.debug.model.LogTypeDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class LogsViewModel(
    private val rssNavigationMapCore: RssNavigationMapCore,
    private val rssNavigationDebugCore: RssNavigationDebugCore,
    private val rssNavigationLocationCore: RssNavigationLocationCore,
    private val rssNavigationNavigationCore: RssNavigationNavigationCore,
    private val logsUiModelMapper: LogsUiModelMapper,
    private val actionHandler: ActionHandler
) : ViewModel(), EventActionHandler {

    /**
     * The current polling job, or null when logs are not being refreshed; startUpdateLogs cancels
     * any existing job first, so at most one poller exists.
     */
    private var updateLogs: Job? = null
    private val model = MutableStateFlow(LogsState())

    init {
        observeGpsAvailableEvent()
        observeTunnelAheadEvent()
        observeTunnelSimulationRunningEvent()
    }

    /**
     * Every model emission is remapped with the same callbacks; Eagerly starts collecting at
     * construction, so the value is current even before the UI subscribes. Until the first mapping
     * arrives, the loading model is shown, and it carries only the save and back callbacks.
     */
    private val state = model
        .map {
            logsUiModelMapper.map(
                it,
                ::onSaveLogsClick,
                ::onBackClick,
                ::onPlayPauseClick,
                ::onLevelFilterToggle,
                ::onSearchQueryChange
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = logsUiModelMapper.mapLoading(
                ::onSaveLogsClick,
                ::onBackClick
            )
        )

    private fun observeGpsAvailableEvent() {
        viewModelScope.launch {
            rssNavigationLocationCore.listenGpsAvailable().collect { event ->
                model.update { it.copy(gpsStatus = event) }
            }
        }
    }

    private fun observeTunnelAheadEvent() {
        viewModelScope.launch {
            rssNavigationNavigationCore.listenRouteProgress().collect { event ->
                model.update { it.copy(routeProgress = event) }
            }
        }
    }

    private fun observeTunnelSimulationRunningEvent() {
        viewModelScope.launch {
            rssNavigationNavigationCore.listenTunnelSimulationRunning().collect { event ->
                model.update { it.copy(isTunnelSimulationRunning = event) }
            }
        }
    }

    /**
     * The old flag decides the branch and is then inverted; e.g. isPlaying false starts polling
     * and stores true, and a second click stops polling and stores false.
     */
    private fun onPlayPauseClick() {
        val isPlaying = model.value.isPlaying
        if (isPlaying) {
            stopUpdateLogs()
        } else {
            startUpdateLogs()
        }
        model.update { it.copy(isPlaying = !isPlaying) }
    }

    fun getState(): StateFlow<LogsUiModel> = state

    override fun handle(action: Action) {
        actionHandler.handle(action)
    }

    fun onBackClick() {
        actionHandler.handle(Action.Navigate(BackStackNavigation.Pop))
    }

    /**
     * Cancels the poller and drops its reference as the ViewModel is torn down.
     */
    override fun onCleared() {
        super.onCleared()
        stopUpdateLogs()
    }

    /**
     * Toggles membership of one level; with selectedLevels {A}, toggling A gives {} and toggling B
     * gives {A, B}.
     */
    fun onLevelFilterToggle(level: LogTypeDomain) {
        model.update {
            it.copy(
                selectedLevels = if (it.selectedLevels.contains(level)) {
                    it.selectedLevels - level
                } else {
                    it.selectedLevels + level
                }
            )
        }
    }

    /**
     * Runs on IO because getLogs is called directly here; the file body is each line's text
     * followed by a newline, so lines "a" and "b" become "a\nb\n".
     */
    fun onSaveLogsClick() {
        viewModelScope.launch(Dispatchers.IO) {
            val logs = rssNavigationDebugCore.getLogs()
            handle(
                Action.LaunchIntent(
                    RssNavigationIntent.CreateDocument(
                        FileDomain(
                            name = logs.name,
                            body = buildString {
                                logs.logs.forEach { logLine ->
                                    appendLine(logLine.text)
                                }
                            }
                        )
                    )
                )
            )
        }
    }

    fun onSearchQueryChange(query: String) {
        model.update { it.copy(searchQuery = query) }
    }

    /**
     * Passes the sheet's visible height to the map core as bottom padding.
     */
    fun onSheetVisibleHeightChanged(height: Float) {
        rssNavigationMapCore.updateBottomPaddingHeight(height)
    }

    /**
     * Stopping first makes repeated starts restart the poller instead of stacking a second one.
     */
    fun startUpdateLogs() {
        stopUpdateLogs()
        updateLogs = viewModelScope.launch(Dispatchers.IO) {
            // Poll the debug core for fresh logs until the job is cancelled
            while (isActive) {
                // Fetches immediately on start, then waits, so the first refresh does not wait a
                // full interval.
                model.update { it.copy(logs = rssNavigationDebugCore.getLogs()) }
                delay(UPDATE_LOGS_INTERVAL)
            }
        }
    }

    /**
     * Resetting to null leaves no stale job reference, so a later stop is a no-op.
     */
    fun stopUpdateLogs() {
        updateLogs?.cancel()
        updateLogs = null
    }

    companion object {
        /**
         * Milliseconds, as delay expects, giving one refresh every three seconds.
         */
        private const val UPDATE_LOGS_INTERVAL = 3000L
    }
}
