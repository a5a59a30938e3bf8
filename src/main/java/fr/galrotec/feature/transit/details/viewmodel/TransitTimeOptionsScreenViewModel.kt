/*
 * A view model for a screen that picks when to depart for one transit: now, at a chosen date-time,
 * or the first or last departures of a day. The UI sends each UiAction to processAction, which
 * runs the matching handler in a coroutine in viewModelScope. Handlers rewrite one nullable state
 * through update, and validation turns that state into a TransitTimeOption, then emits a
 * navigation or error event. InitData must come first, because every other handler does nothing
 * while the state is null. deferredDepartureDataTime persists across actions, so a picked time
 * survives tab switches.
 */
package fr.galrotec.feature.transit.details.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.model.RssTabUiModel
import fr.galrotec.designcompose.model.RssTabsUiModel
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.transit.details.ui.model.TimeOptionUiModel
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionMode
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionParams
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionUiState
import fr.galrotec.library.core.extension.atEndOfDay
import fr.galrotec.library.core.extension.atStartOfDay
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.truncatedToMinutes
import fr.galrotec.library.core.model.TextContent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.atTime

@HiltViewModel
class TransitTimeOptionsScreenViewModel @Inject constructor(
    private val tracker: TransitTracker,
) : ViewModel() {
    /**
     * Set only in init, and read only on validation, which needs a non-null state that only init
     * creates.
     */
    private lateinit var transitId: String
    /**
     * Remembered deferred-departure time, starting at construction time. onModeChange reuses only
     * its time part. For example, a state of 12 Mar 00:00 with a remembered 14:30 becomes 12 Mar
     * 14:30 on the deferred tab.
     */
    private var deferredDepartureDataTime: LocalDateTime = now()

    /**
     * Stays null until InitData arrives, so handlers that copy the state leave it null before
     * then.
     */
    private val _transitTimeOptionState = MutableStateFlow<TransitTimeOptionUiState?>(null)
    internal val transitTimeOptionState: StateFlow<TransitTimeOptionUiState?> = _transitTimeOptionState.asStateFlow()

    /**
     * Built with no replay or buffer, so an event emitted while no collector is subscribed is
     * lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Every action gets its own coroutine, because the validation path suspends on emit.
     */
    internal fun processAction(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.InitData -> init(intent.transitTimeOptionParams)
                is UiAction.OnModeChange -> onModeChange(intent.mode)
                is UiAction.OnDateTimeChange -> onDateTimeChange(intent.dateTime)
                is UiAction.OnDateChange -> onDateChange(intent.date)
                is UiAction.OnValidateClick -> onValidationClick()
                is UiAction.OnResetClick -> onResetClick()
            }
        }
    }

    /**
     * Builds one tab per enum entry in declaration order and marks the given mode as selected.
     */
    private fun buildTabsUiModel(mode: TransitTimeOptionMode): RssTabsUiModel<TransitTimeOptionMode> =
        RssTabsUiModel(
            TransitTimeOptionMode.entries.map { modeValue ->
                RssTabUiModel(
                    modeValue.image,
                    TextContent.TextResource(modeValue.title),
                    modeValue,
                )
            },
            mode,
        )

    /**
     * Only a selected time earlier than the current minute fails. If now is 10:15:40, it truncates
     * to 10:15, so 10:15 passes and 10:14 raises the error event. A null state emits nothing.
     */
    private suspend fun checkSelectedTime(option: TransitTimeOption) {
        _transitTimeOptionState
            .value
            ?.selectedDateTime
            ?.let { transitDateTime ->
                val currentDateTime: LocalDateTime = now().truncatedToMinutes()
                when {
                    transitDateTime < currentDateTime -> {
                        _uiEvent.emit(UiEvent.OnTimeOptionError)
                    }

                    else -> {
                        emitTimeOptionSelection(option)
                    }
                }
            }
    }

    /**
     * Tracking runs before the navigation event is emitted.
     */
    private suspend fun emitTimeOptionSelection(option: TransitTimeOption) {
        trackTimeOptionsSelection(option)
        _uiEvent.emit(UiEvent.NavigateToTransitDetails(transitId, option))
    }

    /**
     * An immediate departure resolves to the exact current time, not truncated.
     */
    private fun getDateTime(option: TransitTimeOption): LocalDateTime = when (option) {
        TransitTimeOption.ImmediateDeparture -> now()

        is TransitTimeOption.FirstDeparture -> option.date.atStartOfDay()
        is TransitTimeOption.LastDeparture -> option.date.atEndOfDay()
        is TransitTimeOption.DeferredDeparture -> {
            // Seeds the remembered time, so a later switch back to the deferred tab restores this
            // time.
            deferredDepartureDataTime = option.dateTime
            option.dateTime
        }
    }

    /**
     * The id must be assigned before the state exists, because validation reads it once the state
     * is non-null.
     */
    private fun init(params: TransitTimeOptionParams) {
        transitId = params.transitId
        _transitTimeOptionState.update {
            // The update lambda may rerun under contention. The side effect inside getDateTime is
            // safe to repeat because it writes the same value each time.
            TransitTimeOptionUiState(
                buildTabsUiModel(params.timeOption.toMode()),
                getDateTime(params.timeOption),
                TransitTimeOptionsScreenViewModelKt.getSelectableDates(),
                params.timeOption.toUiModel(),
            )
        }
    }

    /**
     * A new date becomes the start of that day on the first-departure tab and the end of that day
     * on any other tab. The option follows the tab, so an immediate option becomes deferred here.
     */
    private fun onDateChange(date: LocalDate) {
        _transitTimeOptionState.update { state ->
            val dateTime =
                if (state?.tabsUiModel?.selectedTab == TransitTimeOptionMode.FIRST_DEPARTURE) {
                    // For example, picking 12 Mar here yields 12 Mar at start of day, and
                    // validation keeps only that date.
                    date.atStartOfDay()
                } else {
                    date.atEndOfDay()
                }
            state?.copy(
                selectedDateTime = dateTime,
                selectedTimeOption = state.tabsUiModel.selectedTab.toTimeOptionUiModel(),
            )
        }
    }

    /**
     * The parameter shadows the field, so the field write needs this.
     */
    private fun onDateTimeChange(deferredDepartureDataTime: LocalDateTime) {
        _transitTimeOptionState.update { state ->
            // Only a deferred departure keeps the picked time for later tab switches
            if (state?.tabsUiModel?.selectedTab == TransitTimeOptionMode.DEFERRED_DEPARTURE) {
                // On other tabs, the state still takes the new value but the remembered time is
                // kept.
                this.deferredDepartureDataTime = deferredDepartureDataTime
            }
            state?.copy(
                selectedTimeOption = state.tabsUiModel.selectedTab.toTimeOptionUiModel(),
                selectedDateTime = deferredDepartureDataTime,
            )
        }
    }

    /**
     * Only the deferred tab rebuilds the date-time from the remembered time. The other tabs keep
     * the current value, and validation later uses only its date.
     */
    private fun onModeChange(mode: TransitTimeOptionMode) {
        _transitTimeOptionState.update { state ->
            state?.copy(
                tabsUiModel = state.tabsUiModel.copy(selectedTab = mode),
                selectedTimeOption = mode.toTimeOptionUiModel(),
                selectedDateTime =
                    if (mode == TransitTimeOptionMode.DEFERRED_DEPARTURE) {
                        // Keeps the currently selected date, so the day chosen on another tab
                        // carries over.
                        state.selectedDateTime.date.atTime(deferredDepartureDataTime.time)
                    } else {
                        state.selectedDateTime
                    },
            )
        }
    }

    /**
     * Shows the deferred tab with the immediate option, matching how toMode places an immediate
     * departure.
     */
    private fun onResetClick() {
        _transitTimeOptionState.update { state ->
            state?.copy(
                tabsUiModel = state.tabsUiModel.copy(selectedTab = TransitTimeOptionMode.DEFERRED_DEPARTURE),
                selectedDateTime = now(),
                selectedTimeOption = TimeOptionUiModel.IMMEDIATE_DEPARTURE,
            )
        }
    }

    /**
     * Only a deferred departure is checked against the clock. The immediate, first and last
     * options go straight to navigation, and the last two carry only the date.
     */
    private suspend fun onValidationClick() {
        _transitTimeOptionState.value?.let { state ->
            when (state.selectedTimeOption) {
                TimeOptionUiModel.IMMEDIATE_DEPARTURE ->
                    emitTimeOptionSelection(TransitTimeOption.ImmediateDeparture)

                TimeOptionUiModel.DEFERRED_DEPARTURE ->
                    checkSelectedTime(TransitTimeOption.DeferredDeparture(state.selectedDateTime))

                TimeOptionUiModel.FIRST_DEPARTURE ->
                    emitTimeOptionSelection(TransitTimeOption.FirstDeparture(state.selectedDateTime.date))

                TimeOptionUiModel.LAST_DEPARTURE ->
                    emitTimeOptionSelection(TransitTimeOption.LastDeparture(state.selectedDateTime.date))
            }
        }
    }

    // An immediate departure is shown on the deferred departure tab
    private fun TransitTimeOption.toMode(): TransitTimeOptionMode = when (this) {
        TransitTimeOption.ImmediateDeparture -> TransitTimeOptionMode.DEFERRED_DEPARTURE
        is TransitTimeOption.DeferredDeparture -> TransitTimeOptionMode.DEFERRED_DEPARTURE
        is TransitTimeOption.FirstDeparture -> TransitTimeOptionMode.FIRST_DEPARTURE
        is TransitTimeOption.LastDeparture -> TransitTimeOptionMode.LAST_DEPARTURE
    }

    /**
     * There is no immediate mode, so this mapping never yields IMMEDIATE_DEPARTURE. Only init and
     * reset set that option.
     */
    private fun TransitTimeOptionMode.toTimeOptionUiModel(): TimeOptionUiModel = when (this) {
        TransitTimeOptionMode.DEFERRED_DEPARTURE -> TimeOptionUiModel.DEFERRED_DEPARTURE
        TransitTimeOptionMode.FIRST_DEPARTURE -> TimeOptionUiModel.FIRST_DEPARTURE
        TransitTimeOptionMode.LAST_DEPARTURE -> TimeOptionUiModel.LAST_DEPARTURE
    }

    /**
     * Unlike toMode, this keeps the immediate and deferred options distinct.
     */
    private fun TransitTimeOption.toUiModel(): TimeOptionUiModel = when (this) {
        TransitTimeOption.ImmediateDeparture -> TimeOptionUiModel.IMMEDIATE_DEPARTURE
        is TransitTimeOption.DeferredDeparture -> TimeOptionUiModel.DEFERRED_DEPARTURE
        is TransitTimeOption.FirstDeparture -> TimeOptionUiModel.FIRST_DEPARTURE
        is TransitTimeOption.LastDeparture -> TimeOptionUiModel.LAST_DEPARTURE
    }

    /**
     * Sends one fixed label per option kind, and the when covers every option.
     */
    private fun trackTimeOptionsSelection(item: TransitTimeOption) {
        tracker.trackTimeOptionsSelection(
            when (item) {
                is TransitTimeOption.ImmediateDeparture -> "maintenant"
                is TransitTimeOption.DeferredDeparture -> "depart_a"
                is TransitTimeOption.FirstDeparture -> "premiers_departs"
                is TransitTimeOption.LastDeparture -> "derniers_departs"
            },
        )
    }

    /**
     * Sealed, so the when in processAction must handle every action.
     */
    sealed interface UiAction {
        data class InitData(
            val transitTimeOptionParams: TransitTimeOptionParams,
        ) : UiAction

        data class OnDateChange(
            val date: LocalDate,
        ) : UiAction

        data class OnDateTimeChange(
            val dateTime: LocalDateTime,
        ) : UiAction

        data class OnModeChange(
            val mode: TransitTimeOptionMode,
        ) : UiAction

        data object OnResetClick : UiAction

        data object OnValidateClick : UiAction
    }

    /**
     * Sealed, so collectors can match every event exhaustively.
     */
    sealed interface UiEvent {
        data class NavigateToTransitDetails(
            val transitId: String,
            val timeOption: TransitTimeOption,
        ) : UiEvent

        data object OnTimeOptionError : UiEvent
    }
}
