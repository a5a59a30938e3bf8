package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.autocomplete.model.PoiSuggestionsUiModel
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.RouteSearchInputUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import javax.inject.Inject

// Holds the nested search state and the UI action types of the route search screen.
@HiltViewModel
class RouteSearchViewModel @Inject constructor() : ViewModel() {

    /**
     * Object that contains all the UI State's data structure
     */
    data class SearchUiState(
        val departureSearchField: RouteSearchInputUiModel = defaultDeparturePoint,
        val arrivalSearchField: RouteSearchInputUiModel = defaultArrivalPoint,
        val poiSuggestions: PoiSuggestionsUiModel = PoiSuggestionsUiModel.Empty,
        val itinerariesResult: ItinerarySearchResultUiModel = ItinerarySearchResultUiModel.Empty,
        val routeSearchOptions: List<RouteSearchOptionsUiModel> = emptyList(),
        val shouldOpenFiltersQuickAccess: Boolean = false,
    )

    /**
     * Object that contains all the UI Action's data structure
     */
    sealed interface UiAction {
        /**
         * Adding a subtype to this sealed interface breaks every exhaustive when over UiAction
         * until that branch handles it.
         */
        data class OnErrorClicked(val errorType: RouteSearchErrorType) : UiAction
        data object OnFeedBackClicked : UiAction
        data object OnFeedbackTooltipClosed : UiAction
        data class OnFaqLinkClicked(val redirectUrl: String) : UiAction
        /**
         * The origin is typed by RouteTracker, so each entry point must map to one of its
         * QuickAccessOrigin values.
         */
        data class OnFiltersQuickAccessClicked(
            val origin: RouteTracker.QuickAccessOrigin,
        ) : UiAction
        /**
         * The type is nullable, so this action can arrive without any option type, and handlers
         * must accept null.
         */
        data class OnFilterSelected(
            val type: RouteSearchOptionType?,
            val origin: RouteTracker.FilterOrigin
        ) : UiAction
        data class OnEditorialClicked(val redirectUrl: String) : UiAction
        data class OnEditorialCloseClicked(val editorialVersion: String) : UiAction
        /**
         * Carries no payload, so every dispatch compares equal.
         */
        data object CancelActiveJobs : UiAction
    }
}
