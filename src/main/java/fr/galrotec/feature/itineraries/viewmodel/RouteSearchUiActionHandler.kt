/*
 * Turns one RouteSearchViewModel.UiAction into work on that view model. Most branches pass the
 * action's fields to a single model method, some first send an analytics event through
 * routeTracker, and a few write straight into the model's underscore-prefixed flows. One handler
 * wraps one action and one model and keeps no state of its own. handle() is suspending because
 * several branches emit into flows.
 */
package fr.galrotec.feature.itineraries.viewmodel

import kotlinx.coroutines.flow.update

internal class RouteSearchUiActionHandler(
    private val action: RouteSearchViewModel.UiAction,
    private val model: RouteSearchViewModel,
) {

    /**
     * Runs the branch for the held action; a second call repeats every side effect, tracking
     * events included.
     */
    suspend fun handle() {
        when (action) {
            // Tracking comes first, so the switch event is recorded even if the swap that follows
            // throws.
            RouteSearchViewModel.UiAction.OnReversedDepartureArrival -> {
                model.routeTracker.trackSwitchDepartureArrival()
                model.onReversedDepartureArrival()
            }
            is RouteSearchViewModel.UiAction.OnPoiInputCleared -> {
                model.onPoiInputCleared(action.type)
            }
            is RouteSearchViewModel.UiAction.OnPoiInputFocused -> {
                model.onPoiInputFocused(action.type, action.searchValue)
            }
            is RouteSearchViewModel.UiAction.OnPoiInputTextChanged -> {
                model.launchAutocomplete(action.type, action.content)
            }
            is RouteSearchViewModel.UiAction.OnSuggestionClicked -> {
                model.onSuggestionClicked(action.type, action.poiSuggestion)
            }
            is RouteSearchViewModel.UiAction.OnEditorialClicked -> {
                model.onEditorialClick(action.redirectUrl)
            }
            is RouteSearchViewModel.UiAction.OnEditorialCloseClicked -> {
                model.onEditorialCloseClicked(action.editorialVersion)
            }
            is RouteSearchViewModel.UiAction.OnErrorClicked -> {
                model.onErrorClicked(action.errorType)
            }
            is RouteSearchViewModel.UiAction.OnFaqLinkClicked -> {
                model.onFaqLinkClicked(action.redirectUrl)
            }
            // emit may suspend depending on the flow behind _needToRefresh, which is why this runs
            // inside a suspend function.
            RouteSearchViewModel.UiAction.OnRefresh -> model._needToRefresh.emit(true)
            RouteSearchViewModel.UiAction.OnFeedBackClicked -> {
                model.routeTracker.trackRouteFeedbackClick()
            }
            // The visibility state changes before the never-display use case is invoked, so the
            // tooltip reacts even if that call is slow or throws.
            RouteSearchViewModel.UiAction.OnFeedbackTooltipClosed -> {
                model.updateFeedbackTooltipVisibility()
                model.routeSearchNeverDisplayFeedbackTooltipUseCase()
            }
            // Same order as the feedback tooltip: visibility first, then the option tooltip's
            // never-display use case.
            RouteSearchViewModel.UiAction.OnOptionTooltipClosed -> {
                model.updateOptionTooltipVisibility()
                model.routeSearchNeverDisplayOptionTooltipUseCase()
            }
            is RouteSearchViewModel.UiAction.OnItinerarySelected -> {
                model.onItinerarySelected(
                    action.itineraryId,
                    action.selectionEvent,
                )
            }
            is RouteSearchViewModel.UiAction.OnFiltersQuickAccessClicked -> {
                model.openFiltersQuickAccess(action.origin)
            }
            is RouteSearchViewModel.UiAction.OnFilterSelected -> {
                model.onFilterSelected(action.type, action.origin)
            }
            // Has no effect in this handler.
            RouteSearchViewModel.UiAction.CancelActiveJobs -> Unit
            is RouteSearchViewModel.UiAction.OnTimeOptionSelected -> {
                // The update extension only exists on MutableStateFlow, so _timeOption is a state
                // flow; selecting the option it already holds notifies no collector.
                model._timeOption.update { action.timeOption }
            }
            is RouteSearchViewModel.UiAction.OnModeFiltersSelected -> {
                model.updateModeOptions(action.modeFilters)
            }
            is RouteSearchViewModel.UiAction.OnLineStationExcluded -> {
                model._lineStationOptions.update { action.lineStationOptions }
            }
            RouteSearchViewModel.UiAction.OnScrollingPoiSuggestions -> {
                // Scrolling only emits OnCloseKeyboard into the UI event flow; no search state
                // changes.
                model._uiEvent.emit(RouteSearchViewModel.UiEvent.OnCloseKeyboard)
            }
            RouteSearchViewModel.UiAction.OnRouteSearchCompleteResultDisplay -> {
                model.routeTracker.trackItineraryResultScreenView()
                model.trackItinerariesResultScreenView()
            }
            RouteSearchViewModel.UiAction.OnSuspendedTrafficClick -> model.onSuspendedTrafficClick()
            RouteSearchViewModel.UiAction.OnRecommendedRouteInformationClick ->
                model.onRecommendedRouteInformationClick()
        }
    }
}
