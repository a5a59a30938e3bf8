/*
 * Holds an editable copy of the route filter on/off states, seeded from the repository when the
 * view model is created. Each switch or reset rebuilds the whole UI state. Reset is enabled when
 * any filter is overridden, and validation is enabled when the edited map differs from the stored
 * one. onValidate saves the edited map, sends tracking events and then emits saveComplete, while
 * onClose only reports whether unsaved edits existed. The repository is read again on every
 * action, so comparisons use what it holds at that moment rather than a snapshot from init.
 */
package fr.galrotec.feature.route.options.filter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.options.filter.model.RouteFilterEditStateUiModel
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository
import fr.galrotec.feature.route.options.filter.tracker.RouteFiltersEditTracker
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class RouteFiltersEditViewModel @Inject constructor(
    private val routeFiltersRepository: RouteFiltersRepository,
    private val routeFiltersEditTracker: RouteFiltersEditTracker
) : ViewModel() {

    private val _editState = MutableLiveData<RouteFilterEditStateUiModel>()
    private val _saveComplete = SingleLiveEvent<Unit>()

    val editState: LiveData<RouteFilterEditStateUiModel> = _editState
    val saveComplete: LiveData<Unit> = _saveComplete

    init {
        val initialState = routeFiltersRepository.getRouteFilterStates()
        // Validation starts disabled because the edited map is the stored map itself.
        _editState.value = RouteFilterEditStateUiModel(
            filterStates = initialState,
            isResetEnabled = hasOverrides(initialState),
            isValidationEnabled = false
        )
    }

    fun onClose() {
        // A null state becomes an empty map, which differs from any non-empty stored map and so is
        // reported as edited.
        val initialIsEdited = hasChanged(initial = routeFiltersRepository.getRouteFilterStates(), other = editState.value?.filterStates.orEmpty())
        routeFiltersEditTracker.onCloseRouteFiltersEdition(initialIsEdited)
    }

    fun onReset() {
        val initialState = routeFiltersRepository.getRouteFilterStates()
        // Built from every RouteFilter entry, so filters missing from the stored map are included.
        // Reset is switched off directly here rather than computed through hasOverrides.
        val defaultState: Map<RouteFilter, Boolean> = RouteFilter.entries.associateWith { it.defaultState }
        _editState.value = RouteFilterEditStateUiModel(
            filterStates = defaultState,
            isResetEnabled = false,
            isValidationEnabled = hasChanged(initial = initialState, other = defaultState)
        )
    }

    fun onSwitchFilter(filter: RouteFilter, filterEnabled: Boolean) {
        val initialState = routeFiltersRepository.getRouteFilterStates()
        // Adding a pair replaces that key's entry, so {A=true} plus (A to false) gives {A=false}.
        // Switching a filter back to its stored value makes hasChanged false and disables
        // validation again.
        val newState = editState.value?.filterStates.orEmpty() + (filter to filterEnabled)
        _editState.value = RouteFilterEditStateUiModel(
            filterStates = newState,
            isResetEnabled = hasOverrides(newState),
            isValidationEnabled = hasChanged(initial = initialState, other = newState)
        )
    }

    fun onValidate() {
        val initialState = routeFiltersRepository.getRouteFilterStates()
        val newState = editState.value?.filterStates.orEmpty()
        val accessibilityInitial = initialState[RouteFilter.ACCESSIBILITY]
        val accessibilityNew = newState[RouteFilter.ACCESSIBILITY]
        // Tracked only when the accessibility value actually differs and is present in the edited
        // map, so a missing key sends no event.
        if (accessibilityInitial != accessibilityNew && accessibilityNew != null) {
            routeFiltersEditTracker.onSwitchAccessibility(accessibilityNew)
        }
        // initialState was read before this save, so the tracker below still compares against the
        // old stored values.
        routeFiltersRepository.saveRouteFilterStates(newState)
        routeFiltersEditTracker.onValidateRouteFiltersEdition(hasChanged(initial = initialState, other = newState))
        // Emitted only after saving and tracking, so observers react to a completed save.
        _saveComplete.value = Unit
    }

    private fun hasChanged(initial: Map<RouteFilter, Boolean>, other: Map<RouteFilter, Boolean>): Boolean {
        // Any difference in entries, including maps of different sizes, counts as changed.
        return other != initial
    }

    private fun hasOverrides(states: Map<RouteFilter, Boolean>): Boolean {
        // An empty map has no entries and returns false.
        return states.any { (filter, state) -> filter.isOverriddenBy(state) }
    }
}
