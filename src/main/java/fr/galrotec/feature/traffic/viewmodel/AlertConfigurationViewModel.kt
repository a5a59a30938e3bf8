/*
 * Backs a screen that edits the alert schedule of one traffic line: either alert every time, or a
 * list of time slots, each with its own days of the week. Loading starts when
 * `alertConfigurationState` is first collected: `initData` fetches the line's details and maps
 * them into `AlertConfigurationUiModel`. After that, every user change arrives through
 * `processAction` and rewrites that model in place inside the state flow. Saving maps the model
 * back to a `TrafficAlertScheduling` and sends it to the create-or-update use case, then reports
 * the result as a one-shot `UiEvent` rather than as state.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.domain.traffic.models.TrafficAlertScheduling
import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails
import fr.galrotec.domain.traffic.usecases.CreateOrUpdateAlertUseCase
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCase
import fr.galrotec.feature.traffic.mappers.toLineIconUiModel
import fr.galrotec.feature.traffic.models.AlertConfigurationUiModel
import fr.galrotec.feature.traffic.models.AlertDayUiModel
import fr.galrotec.feature.traffic.models.AlertSlotUiModel
import fr.galrotec.feature.traffic.models.defaultSlot
import fr.galrotec.feature.traffic.navigation.TrafficScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime

@HiltViewModel
class AlertConfigurationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val alertDetailsByLineUseCase: GetTrafficLineAlertDetailsByLineUseCase,
    private val createOrUpdateAlertUseCase: CreateOrUpdateAlertUseCase,
    private val trafficTracker: TrafficTracker,
) : ViewModel() {

    /**
     * Read lazily from the navigation route arguments, so the route is parsed on the first use,
     * which is the load in `initData`.
     */
    private val lineId: String by lazy { savedStateHandle.toRoute<TrafficScreen.AlertConfiguration>().lineId }

    private val _alertConfigurationState = MutableStateFlow(AlertConfigurationUiState(isLoading = true))
    /**
     * With `SharingStarted.Lazily` the upstream starts on the first collector and then keeps
     * running, so `onStart` triggers `initData` once; later reloads come only from `RetryInit`.
     */
    internal val alertConfigurationState = _alertConfigurationState
        .onStart { initData() }
        .stateIn(viewModelScope, SharingStarted.Lazily, AlertConfigurationUiState(isLoading = true))

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects `uiEvent` is dropped
     * rather than queued.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.asSharedFlow()

    // region ViewModel core

    private fun initData() {
        // Both screen-view events fire on every call, so a retry logs them again.
        trafficTracker.trackTrafficScreenModificationAlerts()
        trafficTracker.trackTrafficConfigMyAlertsScreen()
        // Clears `isError` before the request so a retry after a failure shows the loader instead
        // of the error.
        _alertConfigurationState.update { state -> state.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            alertDetailsByLineUseCase(lineId)
                .onSuccess { details ->
                    _alertConfigurationState.update { state ->
                        state.copy(
                            isLoading = false,
                            isError = false,
                            alertConfiguration = details.toUiModel()
                        )
                    }
                }
                .onFailure {
                    _alertConfigurationState.update { state -> state.copy(isLoading = false, isError = true) }
                }
        }
    }

    /**
     * This is the single entry point for the UI; indices in the actions are positions in the
     * current `slots` list and in a slot's `days` list.
     */
    fun processAction(intent: UiAction) {
        when (intent) {
            is UiAction.OnEverytimeCheckedChange -> onEverytimeCheckedChange(intent.checked)
            is UiAction.OnDayCheckedChange -> onDayCheckedChange(intent.slotIndex, intent.dayIndex, intent.checked)
            UiAction.OnAddSlotClick -> onAddSlotClick()
            is UiAction.OnDeleteSlotClick -> onDeleteSlotClick(intent.slotIndex)
            is UiAction.OnStartTimeChange -> onStartTimeChange(intent.slotIndex, intent.selectedTime)
            is UiAction.OnEndTimeChange -> onEndTimeChange(intent.slotIndex, intent.selectedTime)
            UiAction.OnSaveClick -> onSaveClick()
            UiAction.RetryInit -> initData()
        }
    }

    // endregion ViewModel core

    // region Mappers

    private fun TrafficLineAlertDetails.toUiModel() = AlertConfigurationUiModel(
        lineId = line.lineId,
        businessMode = line.mode,
        lineIconUiModel = line.toLineIconUiModel(),
        isSaveButtonLoading = false,
        everytime = alertScheduling is TrafficAlertScheduling.Everytime,
        slots = (alertScheduling as? TrafficAlertScheduling.Slots)?.toSlotsUiModel() ?: listOf(defaultSlot)
    )

    /**
     * Each slot gets one entry per `DayOfWeek` in enum order, Monday first, so a `dayIndex` of 0
     * means Monday for slots built here. A slot is deletable only when the backend returned more
     * than one slot.
     */
    private fun TrafficAlertScheduling.Slots.toSlotsUiModel() = slots
        .let { backendSlots ->
            val size = backendSlots.size
            backendSlots.map { slot ->
                AlertSlotUiModel(
                    days = DayOfWeek.entries.map { AlertDayUiModel(dayOfWeek = it, checked = it in slot.days) },
                    startTime = slot.hourStart,
                    endTime = slot.hourEnd,
                    deletable = size > 1
                )
            }
        }

    /**
     * Choosing `Everytime` drops the slots from the request, but the UI model keeps them, so
     * unchecking restores the earlier slots.
     */
    private fun AlertConfigurationUiModel.toAlertScheduling(): TrafficAlertScheduling {
        return if (everytime) TrafficAlertScheduling.Everytime
        else TrafficAlertScheduling.Slots(slots = slots.map { it.toAlertSlot() })
    }

    /**
     * Only checked days are sent; a slot with no day checked is sent with an empty days list.
     */
    private fun AlertSlotUiModel.toAlertSlot(): TrafficAlertScheduling.Slots.Slot {
        return TrafficAlertScheduling.Slots.Slot(
            days = days.filter { it.checked }.map { it.dayOfWeek },
            hourStart = startTime,
            hourEnd = endTime
        )
    }

    // endregion Mappers

    // region State updaters

    private fun toggleSaveLoadingState(loading: Boolean) {
        // Does nothing while no configuration is loaded, because the `?.copy` yields null.
        _alertConfigurationState.update { state ->
            state.copy(alertConfiguration = state.alertConfiguration?.copy(isSaveButtonLoading = loading))
        }
    }

    private fun updateAlertSlotsList(updateFun: (MutableList<AlertSlotUiModel>) -> Unit) {
        // The mutation runs on a copy of the list, and then `deletable` is recomputed on every
        // slot. After a delete leaves one slot, that slot becomes non-deletable. If the
        // configuration is null, the empty list is mutated and thrown away, and the state stays
        // null.
        _alertConfigurationState.update { state ->
            val updatedConfig = state.alertConfiguration?.slots
                .orEmpty()
                .toMutableList()
                .apply(updateFun)
                .let { updatedSlots ->
                    val isDeleteEnabled = updatedSlots.size > 1
                    updatedSlots.map { it.copy(deletable = isDeleteEnabled) }
                }.let { updatedSlots ->
                    state.alertConfiguration?.copy(slots = updatedSlots)
                }

            state.copy(alertConfiguration = updatedConfig)
        }
    }

    private fun updateAlertSlot(slotIndex: Int, updateSlotFun: (AlertSlotUiModel) -> AlertSlotUiModel) {
        // `slotIndex` must be a valid position, or the list access throws inside the state update.
        updateAlertSlotsList { alertSlots -> alertSlots[slotIndex] = updateSlotFun(alertSlots[slotIndex]) }
    }

    private fun onEverytimeCheckedChange(checked: Boolean) {
        _alertConfigurationState.update { state ->
            state.copy(alertConfiguration = state.alertConfiguration?.copy(everytime = checked))
        }
    }

    private fun onAddSlotClick() {
        // Appends a `defaultSlot`; `updateAlertSlotsList` then marks all slots deletable once
        // there are two or more.
        updateAlertSlotsList { slots -> slots.add(defaultSlot) }
    }

    private fun onDayCheckedChange(slotIndex: Int, dayIndex: Int, checked: Boolean) {
        updateAlertSlot(slotIndex) { alertSlot ->
            val updatedDaysList = alertSlot.days.toMutableList().apply { this[dayIndex] = this[dayIndex].copy(checked = checked) }
            alertSlot.copy(days = updatedDaysList)
        }
    }

    private fun onDeleteSlotClick(slotIndex: Int) {
        // An index at or past the end is ignored, so a repeated tap on a slot that has already
        // been removed does nothing.
        updateAlertSlotsList { slots -> if (slots.size > slotIndex) slots.removeAt(slotIndex) }
    }

    private fun onStartTimeChange(slotIndex: Int, time: LocalTime) {
        updateAlertSlot(slotIndex) { alertSlot ->
            if (alertSlot.endTime <= time) {
                val hour = if (time.hour + 1 > 23) 23 else time.hour + 1
                val minutes = if (time.hour + 1 > 23) 59 else time.minute
                alertSlot.copy(startTime = time, endTime = LocalTime(hour = hour, minute = minutes))
            } else {
                alertSlot.copy(startTime = time)
            }
        }
    }

    private fun onEndTimeChange(slotIndex: Int, time: LocalTime) {
        updateAlertSlot(slotIndex) { alertSlot ->
            if (alertSlot.startTime >= time) {
                val hour = if (time.hour - 1 < 0) time.hour else time.hour - 1
                val minutes = if (hour == time.hour) 0 else time.minute
                alertSlot.copy(startTime = LocalTime(hour = hour, minute = minutes), endTime = time)
            } else {
                alertSlot.copy(endTime = time)
            }
        }
    }

    // endregion State updaters

    // region Save

    private fun onSaveClick() {
        viewModelScope.launch {
            // Uses the state as it is when the coroutine runs; if no configuration is loaded, the
            // save does nothing, with no event and no request.
            val alertConfiguration = _alertConfigurationState.value.alertConfiguration ?: return@launch

            // Only for analytics: days from all slots are merged, so a day checked in two slots
            // appears twice, and the list is empty when `everytime` is set.
            val daysList = if (alertConfiguration.everytime) emptyList()
            else alertConfiguration.slots
                .flatMap { slot -> slot.days }
                .filter { it.checked }
                .map { it.dayOfWeek }

            // The analytics event is sent before the request, so it is logged whether or not the
            // save succeeds.
            trafficTracker.trackTrafficEventSaveAlert(
                line = alertConfiguration.lineId,
                mode = alertConfiguration.businessMode,
                activated = alertConfiguration.everytime,
                day = daysList
            )

            // This spinner flag lives inside `alertConfiguration`, so it takes effect only when a
            // configuration is present.
            toggleSaveLoadingState(loading = true)

            createOrUpdateAlertUseCase(
                CreateOrUpdateAlertUseCase.CreateOrUpdateAlertParams(
                    lineId = alertConfiguration.lineId,
                    alertScheduling = alertConfiguration.toAlertScheduling()
                )
            )
                .onFailure {
                    // The loading flag is cleared before emitting, so the button is reset even
                    // when no one collects the event.
                    toggleSaveLoadingState(loading = false)
                    _uiEvent.emit(UiEvent.AlertSaveFailure)
                }
                .onSuccess {
                    toggleSaveLoadingState(loading = false)
                    _uiEvent.emit(UiEvent.AlertSaveSuccess)
                }
        }
    }

    // endregion Save

    @Stable
    data class AlertConfigurationUiState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val alertConfiguration: AlertConfigurationUiModel? = null
    )

    /**
     * Every user gesture on the screen is modeled as one of these and routed by `processAction`.
     */
    sealed interface UiAction {
        data class OnStartTimeChange(val slotIndex: Int, val selectedTime: LocalTime) : UiAction
        data class OnEndTimeChange(val slotIndex: Int, val selectedTime: LocalTime) : UiAction
        data class OnEverytimeCheckedChange(val checked: Boolean) : UiAction
        data class OnDayCheckedChange(val slotIndex: Int, val dayIndex: Int, val checked: Boolean) : UiAction
        data class OnDeleteSlotClick(val slotIndex: Int) : UiAction
        data object OnSaveClick : UiAction
        data object OnAddSlotClick : UiAction
        data object RetryInit : UiAction
    }

    /**
     * One-shot results of a save, delivered through `uiEvent` rather than kept in state, so a new
     * collector does not see them again.
     */
    sealed interface UiEvent {
        data object AlertSaveFailure : UiEvent
        data object AlertSaveSuccess : UiEvent
    }
}
