/*
 * Routes each UI event from the route search view model to a single side effect. That effect is a
 * navigation callback, a location permission request, keyboard dismissal, a web intent, the
 * tooltip flag or an accessibility announcement. The constructor supplies every target. The class
 * keeps no state of its own, and its only write to shared state is setting tooltipVisible. Events
 * carry their payloads, and the matching branch passes the payload straight to one collaborator
 * without changing it.
 */
package fr.galrotec.feature.itineraries.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentActivity
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.core.manager.announceForAccessibility
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra

internal class UiEventCollector(
    private val onRoadmap: () -> Unit,
    private val onMicromobility: (
            MicromobilityInformationExtras,
            MicromobilityOriginFlowExtra.FromItineraryFlow
            ) -> Unit,
    private val onNewBookmark: (EditBookmarkExtras) -> Unit,
    private val viewModel: RouteSearchViewModel,
    private val activity: FragmentActivity,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTimeOptions: (RouteTimeOption) -> Unit,
    private val onModeOptions: (List<RouteModeOption>) -> Unit,
    private val onLineStationOptions: (RouteLineStationOptions) -> Unit,
    private val context: Context,
    private val announcement: String,
    private val onPerturbationDetails: (TrafficSituationData) -> Unit,
    private val tooltipVisible: MutableState<Boolean>
) {

    /**
     * Handles one event per call; each branch starts one action and returns nothing.
     */
    fun handle(event: RouteSearchViewModel.UiEvent) {
        when (event) {

            is RouteSearchViewModel.UiEvent.NavigateToRoadmap -> {
                onRoadmap()
            }

            is RouteSearchViewModel.UiEvent.NavigateToMicromobility -> {
                // Passes both the information extras and the itinerary-flow origin, so the
                // micromobility screen knows it was opened from this search.
                onMicromobility(
                    event.extra,
                    event.itineraryFlowExtra
                )
            }

            is RouteSearchViewModel.UiEvent.NavigateToNewBookmark -> {
                onNewBookmark(event.editBookmark)
            }

            is RouteSearchViewModel.UiEvent.RequestLocationPermission ->
                viewModel.requestPermissionLocation(activity, event.inputType)

            // The match uses equality rather than is, so this event is a single object with no
            // data.
            RouteSearchViewModel.UiEvent.OnCloseKeyboard -> {
                // Focus is cleared first so the text field stops owning input. If the keyboard
                // controller is null, only the focus is cleared.
                focusManager.clearFocus()
                keyboardController?.hide()
            }

            is RouteSearchViewModel.UiEvent.NavigateToTimeOptions -> {
                onTimeOptions(event.timeOption)
            }

            is RouteSearchViewModel.UiEvent.NavigateToModeOptions -> {
                onModeOptions(event.modeFilters)
            }

            is RouteSearchViewModel.UiEvent.NavigateToLineStationOptions -> {
                onLineStationOptions(event.lineStationOptions)
            }

            is RouteSearchViewModel.UiEvent.OpenWebRedirection ->
                activity.startActivity(CommonIntents.openWeb(activity, event.webExtras))

            // Only sets the tooltip flag to visible; no branch here sets it back to false.
            RouteSearchViewModel.UiEvent.OnLaunchReversedAnimation ->
                tooltipVisible.value = true

            // Uses the announcement text fixed at construction, so every completed search reads
            // out the same message.
            RouteSearchViewModel.UiEvent.OnItinerarySearchCompleted -> {
                context.announceForAccessibility(announcement)
            }

            is RouteSearchViewModel.UiEvent.NavigateToPerturbationDetails -> {
                onPerturbationDetails(event.data)
            }
        }
    }
}
