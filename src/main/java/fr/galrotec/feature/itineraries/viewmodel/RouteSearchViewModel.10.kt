package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hilt supplies this through its ViewModel factory; the constructor takes no dependencies.
 */
@HiltViewModel
class RouteSearchViewModel @Inject constructor() : ViewModel() {

    // === Itineraries filters
    private val lineStationOptions = MutableStateFlow(RouteLineStationOptions())

    /**
     * Sealed, so a `when` over actions is exhaustive without an `else` branch, and adding a
     * subtype forces every such `when` to handle it.
     */
    sealed interface UiAction {
        data class OnTimeOptionSelected(val timeOption: RouteTimeOption) : UiAction
    }

    /**
     * Events that can be emitted by the [RouteSearchViewModel].
     */
    sealed interface UiEvent {
        data class NavigateToModeOptions(val modeFilters: List<RouteModeOption>) : UiEvent

        data class NavigateToPerturbationDetails(val data: TrafficSituationData) : UiEvent

        data class NavigateToLineStationOptions(val lineStationOptions: RouteLineStationOptions) : UiEvent

        data class NavigateToTimeOptions(val timeOption: RouteTimeOption) : UiEvent

        data class OpenWebRedirection(val webExtras: WebExtras) : UiEvent

        /**
         * Data objects carry no payload and have a readable `toString`.
         */
        data object OnItinerarySearchCompleted : UiEvent

        data object NavigateToRoadmap : UiEvent

        data class NavigateToNewBookmark(val editBookmark: EditBookmarkExtras) : UiEvent

        /**
         * The origin is typed as `FromItineraryFlow`, so only that variant can be passed here,
         * never another `MicromobilityOriginFlowExtra`.
         */
        data class NavigateToMicromobility(
            val extra: MicromobilityInformationExtras,
            val itineraryFlowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow
        ) : UiEvent

        data class RequestLocationPermission(val inputType: PoiSuggestionInputType) : UiEvent

        data object OnLaunchReversedAnimation : UiEvent

        data object OnCloseKeyboard : UiEvent
    }
}
