/*
 * Shows a rail station's details in a map bottom sheet, driven by a view model's state flow and
 * its one-shot events. The entry composable collects the state with lifecycle awareness and turns
 * user taps into UiAction values for the view model. A launched effect turns the view model's
 * UiEvent values into the navigation callbacks given by the caller. The content picks a loading,
 * error or success layout from the state. On success it shows the station header, then either the
 * transits alone or, when facilities exist, a tab row kept in step with a two-way pager of
 * transits and facilities.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.top
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.FacilitiesUiModel
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeRailStationStateProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeRailStationViewModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeRailStationViewModel.AroundMeRailStationUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeRailStationViewModel.UiAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Only onCloseClick is called straight from the content. Itinerary, transit and bookmark taps go
 * to the view model first, and the matching caller callback runs only when the view model emits
 * the matching UiEvent.
 */
@Composable
fun AroundMeLegacyRailStationScreen(
    onCloseClick: () -> Unit,
    onTransitClick: (lineId: String, disruptionId: String) -> Unit,
    onTransitActionClick: (lineCode: String) -> Unit,
    onItineraryClick: (RouteSearchPoint) -> Unit,
    model: AroundMeRailStationViewModel = hiltViewModel()
) {
    // The content gives onTransitClick the tapped transit's Int position, which is wrapped in
    // UiAction.OnTransitClick. The view model resolves it and may answer with
    // NavigateTransitDetails.
    AroundMeRailStationScreenContent(
        state = model.aroundMeRailStationState.collectAsStateWithLifecycle().value,
        onCloseClick = onCloseClick,
        onItineraryClick = { model.processAction(UiAction.OnItineraryClick) },
        onTransitClick = { model.processAction(UiAction.OnTransitClick(it)) },
        onTransitActionClick = { model.processAction(UiAction.OnTransitActionClick(it)) },
        onRetryClick = { model.processAction(UiAction.RetryInit) },
    )

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Later recompositions do not restart it.
    LaunchedEffect(Unit) {
        // Each event maps to one callback. NavigateTransitDetails passes transitId and poiId, in
        // that order, as the caller's lineId and disruptionId arguments. collectLatest cancels a
        // handler still running when a newer event arrives.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is AroundMeRailStationViewModel.UiEvent.NavigateTransitDetails ->
                    onTransitClick(event.transitId, event.poiId)

                is AroundMeRailStationViewModel.UiEvent.NavigateToItinerary ->
                    onItineraryClick(event.searchPoint)

                is AroundMeRailStationViewModel.UiEvent.NavigateTransitBookmark ->
                    onTransitActionClick(event.transitId)
            }
        }
    }
}

/**
 * Renders the stateless content once for each state from AroundMeRailStationStateProvider, with no
 * view model and with no-op callbacks, so loading, error and success layouts can be checked in
 * isolation.
 */
@Preview(group = "Around Me", name = "Rail Station")
@Composable
fun AroundMeLegacyRailStationScreenPreview(
    @PreviewParameter(AroundMeRailStationStateProvider::class)
    uiState: AroundMeRailStationUiState,
) {
    // The theme wrapper supplies the MaterialTheme spacing, typography and shapes that the content
    // reads.
    RatpTheme {
        AroundMeRailStationScreenContent(
            state = uiState,
            onItineraryClick = {},
            onCloseClick = {},
            onRetryClick = {},
            onTransitClick = { _ -> },
            onTransitActionClick = {},
        )
    }
}

/**
 * Lays out services, then a section title, then businesses, in one lazy list. Dividers go between
 * items of the same group, never after a group's last item. Example: with 2 services and 3
 * businesses the rows are service, divider, service, title, business, divider, business, divider,
 * business.
 */
@Composable
private fun AroundMeRailStationFacilities(
    model: FacilitiesUiModel,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        val services = model.services
        itemsIndexed(services) { index, service ->
            FacilityServiceItem(service)
            // The divider is emitted inside the same lazy item as the service, so it scrolls and
            // recycles with it. The last service gets none, which leaves the title or the first
            // business to follow directly.
            if (index != model.services.lastIndex) {
                HorizontalDivider(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2))
            }
        }
        // The title is shown only when both groups have entries, so a list with only services or
        // only businesses has no heading.
        if (model.services.isNotEmpty() && model.businesses.isNotEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.around_me_rail_station_new_tab_stores_services_title),
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(
                        top = MaterialTheme.spacing.u3,
                        start = MaterialTheme.spacing.u3,
                        end = MaterialTheme.spacing.u3,
                        bottom = MaterialTheme.spacing.u1,
                    ),
                )
            }
        }
        val businesses = model.businesses
        // Same divider rule as the services block, applied to the businesses group on its own.
        itemsIndexed(businesses) { index, business ->
            FacilityBusinessItem(business)
            if (index != model.businesses.lastIndex) {
                HorizontalDivider(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2))
            }
        }
    }
}

/**
 * Stateless dispatcher that wraps every state in MapBottomSheet. Success gets all callbacks.
 * Loading gets only close. Error gets close and retry, where retry leads back to the view model's
 * RetryInit.
 */
@Composable
private fun AroundMeRailStationScreenContent(
    state: AroundMeRailStationUiState,
    onCloseClick: () -> Unit,
    onItineraryClick: () -> Unit,
    onRetryClick: () -> Unit,
    onTransitClick: (position: Int) -> Unit,
    onTransitActionClick: (transitId: String) -> Unit,
) {
    MapBottomSheet {
        when (state) {
            is AroundMeRailStationUiState.Success -> AroundMeRailStationSuccess(
                state = state,
                onCloseClick = onCloseClick,
                onItineraryClick = onItineraryClick,
                onTransitClick = onTransitClick,
                onTransitActionClick = onTransitActionClick,
            )

            // Loading is matched as a single value, not with "is", so it must be an object. The
            // same holds for Error below.
            AroundMeRailStationUiState.Loading -> AroundMeStationLoading(onCloseClick)
            AroundMeRailStationUiState.Error -> BottomSheetError(
                onCloseClick = onCloseClick,
                onRetryClick = onRetryClick,
            )
        }
    }
}

/**
 * Draws the station header over either a plain transits list or the tabbed layout. The choice
 * depends only on whether the facilities model is empty.
 */
@Composable
private fun AroundMeRailStationSuccess(
    state: AroundMeRailStationUiState.Success,
    onCloseClick: () -> Unit,
    onItineraryClick: () -> Unit,
    onTransitClick: (position: Int) -> Unit,
    onTransitActionClick: (transitId: String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AroundMeStationHeader(
            title = state.nameLabels,
            linesIcons = state.linesIcons,
            onCloseClick = onCloseClick,
            onActionClick = onItineraryClick,
        )
        // With no facilities, tabs would offer a single useful page. So the transits are shown
        // right under a header divider.
        if (state.facilities.isEmpty) {
            BottomSheetHeaderDivider()
            AroundMeStationTransits(
                transits = state.transits,
                adaptiveAdBannerModel = state.adBanner,
                onTransitClick = onTransitClick,
                onTransitActionClick = onTransitActionClick,
            )
        } else {
            // animateScrollToPage is a suspend function and Tab's onClick is not, so a scope tied
            // to this composition launches the scroll.
            val coroutineScope = rememberCoroutineScope()
            // The page count equals the number of StationSection entries, so pager pages and tabs
            // line up index for index.
            val pagerState = rememberPagerState { StationSection.entries.size }
            // derivedStateOf produces a state that notifies only when currentPage changes value.
            // The tab row therefore recomposes on page switches, not on every scroll frame.
            val selectedPage by remember { derivedStateOf { pagerState.currentPage } }
            // The indicator indexes tabPositions with selectedPage. That stays in range because
            // both the tab count and the page count come from StationSection.entries.
            TabRow(
                selectedTabIndex = selectedPage,
                containerColor = SmartAlertColor.urbanBlue10,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SmartAlertColor.urbanBlue10)
                    .padding(horizontal = MaterialTheme.spacing.u3),
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedPage])
                            .padding(horizontal = MaterialTheme.spacing.u4)
                            .height(3.dp)
                            .background(
                                color = SmartAlertColor.urbanBlue,
                                shape = MaterialTheme.shapes.large.top()
                            )
                    )
                }
            ) {
                // Tabs follow enum declaration order, so a tab's index equals its entry's ordinal.
                // That is what the pager's ordinal-based branches match.
                StationSection.entries.forEachIndexed { index, station ->
                    Tab(
                        selected = index == selectedPage,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                        text = {
                            Text(
                                text = stringResource((station.text)),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        },
                        selectedContentColor = SmartAlertColor.urbanBlue,
                        unselectedContentColor = SmartAlertColor.urbanBlue70,
                    )
                }
            }
            // Swiping here updates currentPage, which moves the selected tab through selectedPage.
            // Tapping a tab scrolls the pager, so the two stay in sync both ways.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                when (page) {
                    // Pages are matched to sections by ordinal. A page whose ordinal matches
                    // neither branch renders empty.
                    StationSection.TRANSITS.ordinal -> AroundMeStationTransits(
                        transits = state.transits,
                        adaptiveAdBannerModel = state.adBanner,
                        onTransitClick = onTransitClick,
                        onTransitActionClick = onTransitActionClick,
                    )

                    // The facilities page is reached only when facilities are not empty, because
                    // of the check above.
                    StationSection.FACILITIES.ordinal -> AroundMeRailStationFacilities(state.facilities)
                }
            }
        }
    }
}
