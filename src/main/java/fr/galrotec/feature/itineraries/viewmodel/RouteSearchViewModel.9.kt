package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

// Route search view model. Its UiAction types are the user actions that can be
// sent to it, such as selecting an itinerary, excluding line stations, choosing
// mode filters and interacting with point-of-interest inputs.
@HiltViewModel
class RouteSearchViewModel @Inject constructor(
) : ViewModel() {

    /**
     * Starts from Empty, so collectors see Empty until options are set. StateFlow skips a value
     * equal to the current one, so setting equal options again emits nothing.
     */
    private val lineStationOptions: MutableStateFlow<RouteLineStationOptions> =
        MutableStateFlow(RouteLineStationOptions.Empty)

    /**
     * Sealed, so every action is declared here. A `when` over UiAction with no else branch must
     * list each subtype, and adding an action breaks such a `when` until it handles it.
     */
    sealed interface UiAction {

        data object OnRefresh : UiAction

        data class OnSuggestionClicked(
            val type: PoiSuggestionInputType,
            val poiSuggestion: PoiSuggestionUiModel,
        ) : UiAction

        data class OnPoiInputTextChanged(
            val type: PoiSuggestionInputType,
            val content: String,
        ) : UiAction

        data class OnPoiInputCleared(
            val type: PoiSuggestionInputType,
        ) : UiAction

        data class OnPoiInputFocused(
            val type: PoiSuggestionInputType,
            val searchValue: String,
        ) : UiAction

        data object OnScrollingPoiSuggestions : UiAction

        data class OnModeFiltersSelected(
            val modeFilters: List<RouteModeOption>,
        ) : UiAction

        // Carries a whole RouteLineStationOptions value, not a single line or station.
        data class OnLineStationExcluded(
            val lineStationOptions: RouteLineStationOptions,
        ) : UiAction

        data object OnReversedDepartureArrival : UiAction

        data object OnSuspendedTrafficClick : UiAction

        data object OnRecommendedRouteInformationClick : UiAction

        data class OnItinerarySelected(
            val itineraryId: String,
            val selectionEvent: RouteTracker.ItinerarySelectionEvent,
        ) : UiAction

        data object OnRouteSearchCompleteResultDisplay : UiAction

        data object OnOptionTooltipClosed : UiAction
    }
}
