/*
 * Routes one RoadmapViewModel UiAction to the matching work on that view model. A handler is built
 * for each action and handle is a suspend function, so it must run in a coroutine because some
 * branches emit UI events directly. Tracking branches record the click first, then emit a
 * navigation event. The other branches delegate entirely to view model methods.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationSource

class UiActionHandler(
  private val action: RoadmapViewModel.UiAction,
  private val model: RoadmapViewModel,
) {
  suspend fun handle() {
    when (action) {
      RoadmapViewModel.UiAction.Init -> model.initData()
      RoadmapViewModel.UiAction.OnDispose -> model.clearSelectedRoadmapUseCase()
      is RoadmapViewModel.UiAction.OnStepClick -> model.onStepClick(action.index)
      is RoadmapViewModel.UiAction.OnDockingStationServiceClick -> {
        // Tracking runs before the emit, so the click is recorded even while the emit is still
        // pending.
        model.routeTracker.trackRoadmapVelibClick()
        // The URL is read from remote config at click time, not captured when the handler is
        // built.
        val url = model.routeRemoteConfigRepository.routeRoadmapVelibButtonConfig.redirectionUrl
        model._uiEvent.emit(RoadmapViewModel.UiEvent.NavigateToProviderService(url))
      }

      is RoadmapViewModel.UiAction.OnTransitDetailsClick -> {
        model.routeTracker.trackNextStopsClick()
        model._uiEvent.emit(RoadmapViewModel.UiEvent.NavigateToTransitDetails(action.transitId))
      }
      is RoadmapViewModel.UiAction.OnRoadmapShareClick -> model.onRoadmapShareClick(action.origin)
      is RoadmapViewModel.UiAction.OnSegmentDisruptionClick -> model.onSegmentDisruptionClick(action.segmentIndex)
      RoadmapViewModel.UiAction.OnItineraryDisruptionsClick -> model.onItineraryDisruptionsClick()
      RoadmapViewModel.UiAction.OnMapClick -> model.onMapClick()
      RoadmapViewModel.UiAction.OnHeaderClick -> model.onHeaderClick()
      RoadmapViewModel.UiAction.OnFeedbackClick -> model.onFeedbackClick()
      RoadmapViewModel.UiAction.OnBuyTicketClick -> {
        model.routeTracker.trackTicketPurchaseRedirection()
        model._uiEvent.emit(RoadmapViewModel.UiEvent.NavigateToTicketPurchase)
      }

      RoadmapViewModel.UiAction.OnRecommendedRouteInfoClick -> model.onRecommendedRouteInfoClick()
      is RoadmapViewModel.UiAction.OnSpecialFareClick -> {
        // If the index yields no public transport segment, this returns from handle, so no
        // navigation event is emitted.
        val publicTransportSegment = model.getPublicTransportSegment(action.segmentIndex) ?: return
        // The segment's line is wrapped as a SpecialFare tagged with Roadmap as its source.
        model._uiEvent.emit(
          RoadmapViewModel.UiEvent.NavigateToPerturbationDetails(
            TrafficSituationData.SpecialFare(
              publicTransportSegment.line,
              TrafficSituationSource.Roadmap,
            ),
          ),
        )
      }
      RoadmapViewModel.UiAction.CancelNextStopsRefresh -> model.cancelNextStopsRefresh()
    }
  }
}
