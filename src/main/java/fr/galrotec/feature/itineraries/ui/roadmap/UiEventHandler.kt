/*
 * Routes each view model event to exactly one reaction. Seven of the eight branches call the
 * matching callback with the event's payload, and ShareRoadmap writes its share model into
 * shareState instead. No branch returns a value or touches the view model.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.runtime.MutableState
import fr.galrotec.feature.itineraries.map.model.ItineraryDrawData
import fr.galrotec.feature.itineraries.model.RoadmapShareUiModel
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

/**
 * Handles [RoadmapViewModel.UiEvent]s by delegating to host-provided callbacks/state.
 */
internal class UiEventHandler(
    private val onNavigateToProviderService: (String) -> Unit,
    private val onNavigateToTransitDetails: (String) -> Unit,
    private val onItineraryChanged: (ItineraryDrawData?) -> Unit,
    private val onBoundsChanged: (LatLngBounds?) -> Unit,
    private val shareState: MutableState<RoadmapShareUiModel?>,
    private val onNavigateToFeedback: (String) -> Unit,
    private val onNavigateToTicketPurchase: () -> Unit,
    private val onNavigateToPerturbationDetails: (TrafficSituationData) -> Unit,
) {

    /**
     * Events are handled one per call, in the order the caller passes them. A null itinerary or
     * null bounds is forwarded unchanged, because those callbacks accept null.
     */
    suspend fun handle(event: RoadmapViewModel.UiEvent) {
        when (event) {
            is RoadmapViewModel.UiEvent.NavigateToProviderService -> onNavigateToProviderService(event.url)
            is RoadmapViewModel.UiEvent.NavigateToTransitDetails -> onNavigateToTransitDetails(event.transitId)
            is RoadmapViewModel.UiEvent.OnItineraryChanged -> onItineraryChanged(event.itineraryDrawData)
            is RoadmapViewModel.UiEvent.OnBoundsChanged -> onBoundsChanged(event.bounds)
            is RoadmapViewModel.UiEvent.ShareRoadmap -> shareState.value = event.roadmapShare
            is RoadmapViewModel.UiEvent.NavigateToFeedback -> onNavigateToFeedback(event.feedbackUrl)
            // Matched by equality rather than by type, so this event carries no data and its
            // callback takes no arguments.
            RoadmapViewModel.UiEvent.NavigateToTicketPurchase -> onNavigateToTicketPurchase()
            is RoadmapViewModel.UiEvent.NavigateToPerturbationDetails -> onNavigateToPerturbationDetails(event.data)
        }
    }
}
