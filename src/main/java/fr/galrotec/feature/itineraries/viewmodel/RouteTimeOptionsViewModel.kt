/*
 * Drives a screen where the user picks when a route should depart or arrive, and turns that choice
 * into a RouteTimeOption. The UI state lives in a nullable MutableStateFlow that stays null until
 * the exposed state flow is first collected, which runs initData to build the tabs, shortcut times
 * and initial selection from the navigation arguments. User actions enter through processAction
 * and rewrite the state with copy. Validation reads that state and emits either the chosen option
 * or an error as a one-shot event, with RouteTracker calls alongside the screen view, shortcut
 * clicks and successful validation.
 */
package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.designcompose.model.RssTabUiModel
import fr.galrotec.designcompose.model.RssTabsUiModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteTimeOptionMode
import fr.galrotec.feature.itineraries.model.RouteTimeOptionsDeferredTimes
import fr.galrotec.feature.itineraries.model.RouteTimeOptionsUiState
import fr.galrotec.feature.itineraries.model.TimeOptionUiModel
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.library.core.extension.getNextDayOfWeek
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.plusMinutes
import fr.galrotec.library.core.extension.truncatedToMinutes
import fr.galrotec.library.core.model.TextContent

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime

@HiltViewModel
class RouteTimeOptionsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val routeTracker: RouteTracker,
) : ViewModel() {

    /**
     * Read from the saved state only on first use, which happens inside initData.
     */
    private val params: RouteScreen.TimeOptions.Data by lazy {
        RouteScreen.TimeOptions.from(savedStateHandle)
    }

    /**
     * Null means not yet initialized, and every handler uses state?.copy, so actions that arrive
     * before the first collection leave it null and do nothing.
     */
    private val _routeTimeOptionsState = MutableStateFlow<RouteTimeOptionsUiState?>(null)

    // The state is initialized when the flow is first collected
    internal val routeTimeOptionsState: StateFlow<RouteTimeOptionsUiState?> = _routeTimeOptionsState.onStart {
        // With SharingStarted.Lazily the upstream starts once and is never stopped, so initData,
        // and its screen-view tracking, runs on the first collection only.
        initData()
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * No replay or buffer: an event emitted while nothing collects is lost, and with a collector
     * present emit suspends until it is received.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Only deferred options reach this check. It compares against the current time cut to whole
     * minutes, so picking the current minute still passes: at 10:15:40 the limit is 10:15, and a
     * selection of 10:15 is accepted. A null state emits nothing.
     */
    private suspend fun checkSelectedTime(timeOption: RouteTimeOption) {
        _routeTimeOptionsState.value?.selectedDateTime?.let { selectedDateTime ->
            if (selectedDateTime < now().truncatedToMinutes()) {
                _uiEvent.emit(UiEvent.OnTimeOptionError)
            } else {
                emitTimeOptionSelection(timeOption)
            }
        }
    }

    /**
     * Tracking is done only on a successful selection, before the event is sent.
     */
    private suspend fun emitTimeOptionSelection(timeOption: RouteTimeOption) {
        routeTracker.trackValidateTimePickerClickEvent(timeOption)
        _uiEvent.emit(UiEvent.OnTimeOptionSelected(timeOption))
    }

    /**
     * Immediate departure has no stored time, so the picker shows the current time.
     */
    private fun getDateTime(timeOption: RouteTimeOption): LocalDateTime {
        return when (timeOption) {
            is RouteTimeOption.DeferredArrival -> timeOption.dateTime
            is RouteTimeOption.DeferredDeparture -> timeOption.dateTime
            RouteTimeOption.ImmediateDeparture -> now()
        }
    }

    private fun initData() {
        routeTracker.trackFilterTimeOptionScreenView()
        _routeTimeOptionsState.update {
            RouteTimeOptionsUiState(
                modeTabsUiModel = RssTabsUiModel(
                    tabs = listOf(
                        RssTabUiModel(
                            icon = R.drawable.ic_departure_point,
                            text = TextContent.TextResource(R.string.route_time_options_departure),
                            tab = RouteTimeOptionMode.DEPARTURE
                        ),
                        RssTabUiModel(
                            icon = R.drawable.ic_arrival_flag,
                            text = TextContent.TextResource(R.string.route_time_options_arrival),
                            tab = RouteTimeOptionMode.ARRIVAL
                        )
                    ),
                    selectedTab = params.timeOption.toMode()
                ),
                times = RouteTimeOptionsDeferredTimes.entries,
                selectedDateTime = getDateTime(params.timeOption),
                selectableDates = RouteTimeOptionsViewModelKt.getSelectableDates(),
                selectedTimeOption = params.timeOption.toUiModel(),
            )
        }
    }

    /**
     * Any manual pick turns an immediate departure into the deferred option of the selected tab.
     */
    private fun onDateTimeChange(time: LocalDateTime) {
        _routeTimeOptionsState.update { state ->
            state?.copy(
                selectedDateTime = time,
                selectedTimeOption = state.modeTabsUiModel.selectedTab.toTimeOptionUiModel()
            )
        }
    }

    /**
     * Like a manual pick, a shortcut also switches the selection to the deferred option of the
     * current tab.
     */
    private fun onDeferredTimeClick(deferredTime: RouteTimeOptionsDeferredTimes) {
        routeTracker.trackSelectRouteTimeOptionShortcutClickEvent(deferredTime.trackingTimeOption)
        _routeTimeOptionsState.update { state ->
            state?.copy(
                selectedDateTime = getDateTime(deferredTime),
                selectedTimeOption = state.modeTabsUiModel.selectedTab.toTimeOptionUiModel()
            )
        }
    }

    /**
     * Changing tabs always yields a deferred option, even if the user had immediate departure
     * selected and taps the departure tab.
     */
    private fun onModeChange(mode: RouteTimeOptionMode) {
        _routeTimeOptionsState.update { state ->
            state?.copy(
                modeTabsUiModel = state.modeTabsUiModel.copy(
                    selectedTab = mode
                ),
                selectedTimeOption = mode.toTimeOptionUiModel()
            )
        }
    }

    /**
     * Reset is the only action that restores immediate departure after initialization.
     */
    private fun onResetClick() {
        _routeTimeOptionsState.update { state ->
            state?.copy(
                modeTabsUiModel = state.modeTabsUiModel.copy(
                    selectedTab = RouteTimeOptionMode.DEPARTURE
                ),
                selectedDateTime = now(),
                selectedTimeOption = TimeOptionUiModel.IMMEDIATE_DEPARTURE
            )
        }
    }

    /**
     * Immediate departure skips the past-time check, because its time is taken at the moment of
     * validation.
     */
    private suspend fun onValidateClick() {
        val state = _routeTimeOptionsState.value ?: return
        when (state.selectedTimeOption) {
            TimeOptionUiModel.IMMEDIATE_DEPARTURE -> {
                emitTimeOptionSelection(RouteTimeOption.ImmediateDeparture)
            }

            TimeOptionUiModel.DEFERRED_DEPARTURE -> {
                checkSelectedTime(RouteTimeOption.DeferredDeparture(state.selectedDateTime))
            }

            TimeOptionUiModel.DEFERRED_ARRIVAL -> {
                checkSelectedTime(RouteTimeOption.DeferredArrival(state.selectedDateTime))
            }
        }
    }

    /**
     * Shortcuts are computed from the current time at the moment of the click, without truncation,
     * so the 30 and 60 minute shortcuts keep the current seconds.
     */
    private fun getDateTime(deferredTime: RouteTimeOptionsDeferredTimes) = now().run {
        when (deferredTime) {
            RouteTimeOptionsDeferredTimes.MINUTES_30 -> plusMinutes(30L)
            RouteTimeOptionsDeferredTimes.MINUTES_60 -> plusMinutes(60L)
            // At any hour, this gives the next calendar day at 08:00.
            RouteTimeOptionsDeferredTimes.TOMORROW_MORNING -> date.plusDays(days = 1)
                .atTime(hour = 8, minute = 0)

            RouteTimeOptionsDeferredTimes.MONDAY_MORNING -> getNextDayOfWeek(DayOfWeek.MONDAY)
                .atTime(hour = 8, minute = 0)

            // At 14:10 this gives 19:00 today. At exactly 19:00:00 it gives the same 19:00, and at
            // 20:30 it keeps 20:30 instead of moving to another day.
            RouteTimeOptionsDeferredTimes.EVENING -> {
                val eveningTime = LocalTime(19, 0)
                // Past the evening time, the current time is kept
                if (time > eveningTime) {
                    this
                } else {
                    date.atTime(eveningTime)
                }
            }
        }
    }

    /**
     * Each action runs in its own coroutine in viewModelScope. This is needed because validation
     * emits on the event flow, which can suspend.
     */
    internal fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is UiAction.OnModeChange -> onModeChange(action.mode)
                is UiAction.OnDeferredTimeClick -> onDeferredTimeClick(action.deferredTime)
                is UiAction.OnDateTimeChange -> onDateTimeChange(action.dateTime)
                UiAction.OnResetClick -> onResetClick()
                UiAction.OnValidateClick -> onValidateClick()
            }
        }
    }

    /**
     * Immediate departure has no tab of its own and is shown under the departure tab.
     */
    private fun RouteTimeOption.toMode(): RouteTimeOptionMode = when (this) {
        is RouteTimeOption.DeferredArrival -> RouteTimeOptionMode.ARRIVAL
        is RouteTimeOption.DeferredDeparture -> RouteTimeOptionMode.DEPARTURE
        RouteTimeOption.ImmediateDeparture -> RouteTimeOptionMode.DEPARTURE
    }

    /**
     * A tab alone never yields IMMEDIATE_DEPARTURE; that value comes only from the initial
     * argument or from reset.
     */
    private fun RouteTimeOptionMode.toTimeOptionUiModel(): TimeOptionUiModel = when (this) {
        RouteTimeOptionMode.DEPARTURE -> TimeOptionUiModel.DEFERRED_DEPARTURE
        RouteTimeOptionMode.ARRIVAL -> TimeOptionUiModel.DEFERRED_ARRIVAL
    }

    /**
     * This maps one to one, unlike toMode, so the initial selection keeps the immediate case apart
     * from deferred departure.
     */
    private fun RouteTimeOption.toUiModel(): TimeOptionUiModel = when (this) {
        is RouteTimeOption.DeferredArrival -> TimeOptionUiModel.DEFERRED_ARRIVAL
        is RouteTimeOption.DeferredDeparture -> TimeOptionUiModel.DEFERRED_DEPARTURE
        RouteTimeOption.ImmediateDeparture -> TimeOptionUiModel.IMMEDIATE_DEPARTURE
    }

    /**
     * One-shot results for the screen: the option to apply, or an error when the deferred time is
     * already past.
     */
    sealed interface UiEvent {
        data class OnTimeOptionSelected(val timeOption: RouteTimeOption) : UiEvent

        data object OnTimeOptionError : UiEvent
    }

    /**
     * Every user input the screen sends to processAction; each one maps to exactly one handler
     * above.
     */
    sealed interface UiAction {
        data class OnModeChange(val mode: RouteTimeOptionMode) : UiAction
        data class OnDeferredTimeClick(val deferredTime: RouteTimeOptionsDeferredTimes) : UiAction
        data class OnDateTimeChange(val dateTime: LocalDateTime) : UiAction

        data object OnResetClick : UiAction

        data object OnValidateClick : UiAction
    }
}
