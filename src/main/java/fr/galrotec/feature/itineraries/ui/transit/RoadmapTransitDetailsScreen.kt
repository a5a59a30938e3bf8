/*
 * Renders the transit details of an itinerary roadmap step as a scrollable sheet, driven by a view
 * model's state flow and its one-shot event flow. The entry composable collects navigation events
 * in a coroutine and passes the current state down. The content function branches on Loading,
 * Error and Success, and Success builds a lazy list with a sticky header, an optional traffic card
 * and a next-stops body. User actions travel back up as UiAction values to the view model's
 * processAction, while the preview feeds states from a provider with a no-op action handler.
 */
package fr.galrotec.feature.itineraries.ui.transit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.TrafficSituationDetailsCard
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.ui.transit.helper.RoadmapTransitDetailsStateProvider
import fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel
import fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState
import fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel.UiAction
import fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel.UiEvent
import fr.galrotec.feature.transit.details.ui.components.NextStopsDivider
import fr.galrotec.feature.transit.details.ui.components.TransitLineEnd
import fr.galrotec.feature.transit.details.ui.components.TransitNextStopItem
import fr.galrotec.feature.transit.details.ui.components.TransitNextStopsError
import fr.galrotec.feature.transit.details.ui.components.TransitNextStopsLoading
import fr.galrotec.feature.transit.details.ui.components.theoreticalNextStopsSection
import fr.galrotec.feature.transit.model.NextStopsViewUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.ui.AdaptiveAdBanner
import fr.galrotec.library.advertising.ui.getAdaptiveAdBannerView
import kotlinx.coroutines.flow.collectLatest

@Composable
fun RoadmapTransitDetailsScreen(
    navigateToPerturbationDetails: (data: TrafficSituationData) -> Unit,
    model: RoadmapTransitDetailsViewModel = hiltViewModel()
) {
    // Keyed on Unit, this effect starts once when the screen enters composition and is cancelled
    // when it leaves, so recomposition never restarts event collection.
    LaunchedEffect(Unit) {
        // Each NavigateToPerturbationDetails event hands its traffic data to the caller's
        // navigation callback; the screen itself does not navigate.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.NavigateToPerturbationDetails -> {
                    navigateToPerturbationDetails(
                        event.data
                    )
                }
            }
        }
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and
    // reading .value here recomposes the content on every new state.
    RoadmapTransitDetailsScreenContent(
        state = model.transitDetailsState.collectAsStateWithLifecycle().value,
        onAction = model::processAction
    )
}

@Preview(group = "Roadmap Transit", name = "Details", showBackground = true)
@Composable
fun RoadmapTransitDetailsScreenPreview(
    @PreviewParameter(RoadmapTransitDetailsStateProvider::class) uiState: RoadmapTransitDetailsUiState
) {
    RatpTheme {
        // The trailing lambda is the onAction handler, so retry and disruption taps do nothing in
        // the preview.
        RoadmapTransitDetailsScreenContent(uiState) {}
    }
}

@Composable
private fun RoadmapTransitDetailsScreenContent(
    state: RoadmapTransitDetailsUiState,
    onAction: (action: UiAction) -> Unit
) {
    // Loading and Error are matched as single objects, while Success carries the data and is
    // matched by type.
    when (state) {
        RoadmapTransitDetailsUiState.Loading -> RoadmapTransitDetailsLoading()
        // The full-screen error retries with RetryInit, unlike the next-stops error further down,
        // which sends RetryNextStops to reload only that section.
        RoadmapTransitDetailsUiState.Error -> TransitNextStopsError(
            onRetryClick = {
                onAction(UiAction.RetryInit)
            },
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface)
        )

        is RoadmapTransitDetailsUiState.Success -> RoadmapTransitDetailsSuccess(
            success = state,
            onAction = onAction,
        )
    }
}

@Composable
private fun RoadmapTransitDetailsSuccess(
    success: RoadmapTransitDetailsUiState.Success,
    onAction: (action: UiAction) -> Unit
) {
    // The banner view is resolved before the list so it can be passed into the next-stops section;
    // when it is null, no ad item is added.
    val adaptiveAdBannerView = getAdaptiveAdBannerView(success.adBanner)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The sticky header keeps the header, its divider and the optional traffic card pinned at
        // the top while the stop items scroll beneath them.
        stickyHeader {
            RoadmapTransitDetailsHeader(
                success = success
            )
            BottomSheetHeaderDivider()
            // The traffic card and its trailing divider appear only when trafficSituation is
            // non-null, and a tap is reported as OnDisruptionClick rather than navigating
            // directly.
            success.trafficSituation?.let {
                TrafficSituationDetailsCard(
                    uiModel = it,
                    onClick = { onAction(UiAction.OnDisruptionClick) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surface)
                        .padding(MaterialTheme.spacing.u2)
                )
                HorizontalDivider()
            }
        }
        // Each of the four next-stops states adds its own items below the sticky header.
        when (success.nextStops) {
            is NextStopsViewUiModel.NextStops -> transitNextStops(
                nextStops = success.nextStops,
                view = adaptiveAdBannerView,
            )

            NextStopsViewUiModel.LineEnd -> {
                item {
                    TransitLineEnd(
                        success.lineBusinessMode
                    )
                }
            }

            NextStopsViewUiModel.Loading -> item {
                TransitNextStopsLoading()
            }

            NextStopsViewUiModel.Error -> item {
                TransitNextStopsError(
                    onRetryClick = {
                        onAction(UiAction.RetryNextStops)
                    }
                )
            }
        }
    }
}

/**
 * Appends the real-time stops first, then the optional ad, then three scheduled sections in a
 * fixed order.
 */
private fun LazyListScope.transitNextStops(
    nextStops: NextStopsViewUiModel.NextStops,
    view: AdAdaptiveBannerView?
) {
    itemsIndexed(items = nextStops.realTimeNextStops) { index, details ->
        TransitNextStopItem(nextStopDetails = details)
        // Only the final row gets isLastItem true: with three stops, index 2 equals lastIndex 2.
        // An empty list emits no rows at all.
        NextStopsDivider(isLastItem = index == nextStops.realTimeNextStops.lastIndex)
    }
    // The ad sits between the real-time stops and the scheduled sections, and only when a banner
    // view exists.
    if (view != null) {
        item {
            AdaptiveAdBanner(
                adBannerView = view,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u1_5
                    )
            )
        }
    }
    // Each section call receives a title string resource and its own list, shown in the order
    // first departures, scheduled stops, last departures.
    theoreticalNextStopsSection(R.string.transit_time_options_first_departures, nextStops.firstNextStops)
    theoreticalNextStopsSection(R.string.next_stops_scheduled_disclaimer_short, nextStops.theoreticalNextStops)
    theoreticalNextStopsSection(R.string.transit_time_options_last_departures, nextStops.lastNextStops)
}
