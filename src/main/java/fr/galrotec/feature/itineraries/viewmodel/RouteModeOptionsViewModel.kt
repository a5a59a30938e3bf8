/*
 * Backs the route mode options screen with two state flows, a base UI state of option sections and
 * a list of selected item ids. They are combined into routeModeOptionsState, where each item's
 * flag comes from the id list. The first collection starts initData, which loads saved options or
 * falls back to navigation filters or defaults, patches them, then sets up the tooltip. The screen
 * sends UiAction values to processAction. Validation saves or clears the stored selection and
 * emits the chosen domain options as a UiEvent.
 */
package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.PatchRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.RemoveSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayModeTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.SetSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.ShouldShowModeOptionTooltipUseCase
import fr.galrotec.feature.itineraries.mappers.toDomainModel
import fr.galrotec.feature.itineraries.mappers.toUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState
import fr.galrotec.feature.itineraries.model.copy
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.library.core.extension.addOrRemove
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every handler runs in viewModelScope, and all state changes go through the two MutableStateFlow
 * fields.
 */
@HiltViewModel
class RouteModeOptionsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val routeTracker: RouteTracker,
    private val routeSearchNeverDisplayModeTooltipUseCase: RouteSearchNeverDisplayModeTooltipUseCase,
    private val shouldShowModeOptionTooltipUseCase: ShouldShowModeOptionTooltipUseCase,
    private val patchRouteModeOptionsUseCase: PatchRouteModeOptionsUseCase,
    private val setSavedRouteModeOptionsUseCase: SetSavedRouteModeOptionsUseCase,
    private val getSavedRouteModeOptionsUseCase: GetSavedRouteModeOptionsUseCase,
    private val removeSavedRouteModeOptionsUseCase: RemoveSavedRouteModeOptionsUseCase
) : ViewModel() {
    /**
     * Read only when loading the saved options fails, so the saved state is parsed only on that
     * path.
     */
    private val params: RouteScreen.ModeOptions.Data by lazy { RouteScreen.ModeOptions.from(savedStateHandle) }

    /**
     * Holds the checked state. Any selection flags stored in the base state's sections are
     * replaced by membership in this list when the flows are combined.
     */
    private val selectedItems = MutableStateFlow<List<String>>(emptyList())
    private val _routeModeOptionsState = MutableStateFlow(RouteModeOptionsUiState.EMPTY)
    /**
     * Recomputes whenever either flow changes. SharingStarted.Lazily starts the upstream on the
     * first collector and never stops it, so onStart and initData run once per ViewModel.
     */
    internal val routeModeOptionsState: StateFlow<RouteModeOptionsUiState> = _routeModeOptionsState
        .combine(selectedItems) { uiState, ids ->
            uiState.copy(
                sections = uiState.sections.map { sectionItem ->
                    sectionItem.copy(items = sectionItem.items.map { item -> item.copy(ids.contains(item.id)) })
                }
            )
        }
        .onStart { initData() }
        .stateIn(viewModelScope, SharingStarted.Lazily, RouteModeOptionsUiState.EMPTY)

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * The steps run in order because updateModeOptionsUi writes state synchronously, so
     * patchModeFilters reads the options loaded here.
     */
    private fun initData() = viewModelScope.launch {
        routeTracker.trackFilterTransportModeScreenView()
        val result = getSavedRouteModeOptionsUseCase()
        // On success the saved options are shown and the save switch starts on.
        if (result.isSuccess) {
            updateModeOptionsUi(modes = result.getOrThrow(), shouldSave = true)
        }
        // On failure, navigation filters are used, or DEFAULT_OPTIONS when that list is empty, and
        // the save switch starts off.
        if (result.exceptionOrNull() != null) {
            updateModeOptionsUi(
                modes = params.modeFilters.ifEmpty { RouteModeOption.DEFAULT_OPTIONS },
                shouldSave = false
            )
        }
        patchModeFilters()
        updateTooltipUi()
    }

    private fun onClose() {
        routeTracker.trackOnRouteModeOptionChanged(
            RouteTracker.SelectRouteModeOptionEvent(
                action = RouteTracker.SelectRouteModeOptionEvent.Action.CLOSE_BUTTON,
                routeModeOptions = emptyList()
            )
        )
    }

    /**
     * Replaces both the sections and the selected ids with the defaults and turns saving off.
     */
    private fun onModeOptionsReset() = updateModeOptionsUi(
        modes = RouteModeOption.DEFAULT_OPTIONS,
        shouldSave = false
    )

    /**
     * Changes only the flag, leaving the selected ids and sections as they are.
     */
    private fun onModeOptionsSetSave(shouldSave: Boolean) = _routeModeOptionsState.update {
        it.copy(shouldSaveSelection = shouldSave)
    }

    private fun onModeOptionsValidate() = viewModelScope.launch {
        // Reads the combined state so the user's latest checks are included in the domain list.
        val uiState = routeModeOptionsState.value
        val selectedModes = uiState.toDomainModel()
        routeTracker.trackOnRouteModeOptionChanged(
            RouteTracker.SelectRouteModeOptionEvent(
                action = RouteTracker.SelectRouteModeOptionEvent.Action.APPLY_BUTTON,
                routeModeOptions = selectedModes
            )
        )
        // Saving stores the selection, otherwise any stored one is removed.
        if (uiState.shouldSaveSelection) {
            setSavedRouteModeOptionsUseCase(selectedModes)
        } else {
            removeSavedRouteModeOptionsUseCase()
        }
        // With no replay or buffer, this suspends until current collectors take the event, and the
        // event is lost if none are collecting.
        _uiEvent.emit(UiEvent.OnModeOptionsValidate(selectedModes))
    }

    private fun patchModeFilters() = viewModelScope.launch {
        // Reads the base state, not the combined one. On the init path its sections match the
        // selected ids set by updateModeOptionsUi.
        val uiState = _routeModeOptionsState.value
        patchRouteModeOptionsUseCase(uiState.toDomainModel())
            .onSuccess {
                // A failed patch is ignored and the current options stay. On success the patched
                // options are shown and the save flag is kept.
                updateModeOptionsUi(
                    modes = it,
                    shouldSave = uiState.shouldSaveSelection
                )
            }
    }

    private fun updateModeOptionsUi(modes: List<RouteModeOption>, shouldSave: Boolean) {
        val sections = modes.toUiModel()

        // Selected ids are taken from the flags the mapper set, across all sections. They are
        // written before the sections, so a collector can briefly see the new ids with the old
        // sections.
        selectedItems.update {
            sections.sections.flatMap { section -> section.items }.filter { it.selected }.map { it.id }
        }

        _routeModeOptionsState.update {
            sections.copy(shouldSaveSelection = shouldSave)
        }
    }

    private fun updateTooltipUi() = viewModelScope.launch {
        _routeModeOptionsState.update {
            // update may rerun this lambda if the state changes concurrently, so the use case can
            // be called more than once. The use case returns the stored "displayed" flag, so the
            // tooltip is visible only while it is false.
            val alreadyDisplayed = shouldShowModeOptionTooltipUseCase()
            it.copy(showModeOptionTooltip = !alreadyDisplayed)
        }
        // Reads the flag again. While it is still false, the tooltip has just been made visible
        // and the never-display use case is invoked.
        if (!shouldShowModeOptionTooltipUseCase()) {
            routeSearchNeverDisplayModeTooltipUseCase()
        }
    }

    /**
     * Each action runs in its own coroutine. OnValidate and updateTooltipUi-style handlers launch
     * further coroutines, so this one does not wait for them.
     */
    internal fun processAction(action: UiAction) = viewModelScope.launch {
        when (action) {
            UiAction.OnValidate -> onModeOptionsValidate()
            UiAction.OnReset -> onModeOptionsReset()
            is UiAction.OnSetSaveFilters -> onModeOptionsSetSave(action.shouldSaveSelection)
            is UiAction.OnItemCheckChange -> selectedItems.update { it.addOrRemove(action.id) }
            // Only tracks the close with an empty option list. No state change or event follows.
            UiAction.OnClose -> onClose()
        }
    }

    sealed interface UiEvent {
        data class OnModeOptionsValidate(val routeModeOptions: List<RouteModeOption>) : UiEvent
    }

    sealed interface UiAction {
        data object OnValidate : UiAction
        data object OnReset : UiAction
        data class OnSetSaveFilters(val shouldSaveSelection: Boolean) : UiAction
        data class OnItemCheckChange(val id: String) : UiAction
        data object OnClose : UiAction
    }
}
