/*
 * Shows the around-me bottom sheet for a rail station, driven by a view model's state flow. The
 * public screen collects that state and hands it to a stateless content composable, which shows a
 * loading, error or success layout. Taps go to the view model as actions, and navigation returns
 * as one-off events that a launched effect forwards to the caller's callbacks. On success, a
 * station without facilities shows only its transits list. Otherwise a tab row and a horizontal
 * pager share one pager state, so tapping a tab scrolls the pager and swiping moves the selected
 * tab.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.model.FacilitiesUiModel
import fr.galrotec.feature.aroundme.ui.components.AroundMeContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeRailStationStateProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeRailStationViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The caller's callbacks are never called straight from a click. Clicks reach the view model first
 * and come back through uiEvent, so onItineraryClick gets a RouteSearchPoint from the view model,
 * and onTransitClick gets a transit id and a poi id instead of the Int the content reports.
 */
@Composable
fun AroundMeRailStationScreen(
    onSearchClick: () -> Unit,
    onCloseClick: () -> Unit,
    onTransitClick: (String, String) -> Unit,
    onTransitActionClick: (String) -> Unit,
    onItineraryClick: (RouteSearchPoint) -> Unit,
    model: AroundMeRailStationViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so updates from the flow are not collected while the
    // screen is below the started state.
    val state by model.aroundMeRailStationState.collectAsStateWithLifecycle()
    AroundMeRailStationScreenContent(
        uiState = state,
        onSearchClick = onSearchClick,
        onCloseClick = onCloseClick,
        onItineraryClick = { model.processAction(AroundMeRailStationViewModel.UiAction.OnItineraryClick) },
        onRetryInit = { model.processAction(AroundMeRailStationViewModel.UiAction.RetryInit) },
        onTransitClick = {
            model.processAction(AroundMeRailStationViewModel.UiAction.OnTransitClick(it))
        },
        onTransitActionClick = {
            model.processAction(AroundMeRailStationViewModel.UiAction.OnTransitActionClick(it))
        },
    )
    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier event when a newer one arrives, but
        // each branch here is a plain callback call that returns at once.
        model.uiEvent.collectLatest {
            when (it) {
                is AroundMeRailStationViewModel.UiEvent.NavigateTransitDetails -> onTransitClick(it.transitId, it.poiId)
                is AroundMeRailStationViewModel.UiEvent.NavigateToItinerary -> onItineraryClick(it.searchPoint)
                is AroundMeRailStationViewModel.UiEvent.NavigateTransitBookmark -> onTransitActionClick(it.transitId)
            }
        }
    }
}

/**
 * Takes only state and callbacks, so the preview can render it from provider states without a view
 * model.
 */
@Composable
private fun AroundMeRailStationScreenContent(
    uiState: AroundMeRailStationViewModel.AroundMeRailStationUiState,
    onSearchClick: () -> Unit,
    onCloseClick: () -> Unit,
    onItineraryClick: () -> Unit,
    onRetryInit: () -> Unit,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    AroundMeContent(
        onCloseClicked = onCloseClick,
        onSearchClicked = onSearchClick,
        content = {
            when (uiState) {
                is AroundMeRailStationViewModel.AroundMeRailStationUiState.Success -> {
                    AroundMeRailStationSuccess(
                        success = uiState,
                        onCloseClick = onCloseClick,
                        onItineraryClick = onItineraryClick,
                        onTransitClick = onTransitClick,
                        onTransitActionClick = onTransitActionClick,
                    )
                }
                // Loading and Error are matched as objects, with no type check, while Success is
                // matched by type because it carries data.
                AroundMeRailStationViewModel.AroundMeRailStationUiState.Loading -> {
                    AroundMeStationLoading(onCloseClick)
                }
                AroundMeRailStationViewModel.AroundMeRailStationUiState.Error -> {
                    // The retry button sends RetryInit to the view model, which is expected to
                    // emit a new state in place of Error.
                    BottomSheetError(
                        onCloseClick = onCloseClick,
                        onRetryClick = onRetryInit,
                    )
                }
            }
        },
    )
}

// Services first, then businesses, with a separator item when both are present.
private fun buildFacilitiesList(
    model: FacilitiesUiModel,
    lazyColumn: LazyListScope,
) = lazyColumn.apply {
    // Each service item draws its own divider below it, except the last one. For example, three
    // services give two dividers.
    itemsIndexed(model.services) { index, item ->
        FacilityServiceItem(item)
        if (index != model.services.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
            )
        }
    }
    // The spacer item is added only when both groups have entries, so a station with only
    // businesses starts its list directly with them.
    if (model.services.isNotEmpty() && model.businesses.isNotEmpty()) {
        item(content = AroundMeRailStationScreenLambdas.dividerSpacerLambda)
    }
    itemsIndexed(model.businesses) { index, item ->
        FacilityBusinessItem(item)
        if (index != model.businesses.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
            )
        }
    }
}

/**
 * Renders once for each state the provider supplies, with no-op callbacks.
 */
@Preview(group = "Around Me", name = "Rail Station")
@Composable
fun AroundMeRailStationScreenPreview(
    @PreviewParameter(AroundMeRailStationStateProvider::class) uiState: AroundMeRailStationViewModel.AroundMeRailStationUiState,
) {
    RatpTheme {
        AroundMeRailStationScreenContent(
            uiState = uiState,
            onSearchClick = {},
            onCloseClick = {},
            onItineraryClick = {},
            onTransitClick = {},
            onTransitActionClick = {},
            onRetryInit = {},
        )
    }
}

@Composable
private fun AroundMeRailStationSuccess(
    success: AroundMeRailStationViewModel.AroundMeRailStationUiState.Success,
    onCloseClick: () -> Unit,
    onItineraryClick: () -> Unit,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        AroundMeStationHeader(
            title = success.nameLabels,
            linesIcons = success.linesIcons,
            onCloseClick = onCloseClick,
            onActionClick = onItineraryClick,
        )
        // With no facilities there is a single page, so no tabs are shown and a header divider
        // separates the header from the transits.
        if (success.facilities.isEmpty) {
            BottomSheetHeaderDivider()
            AroundMeStationTransits(
                transits = success.transits,
                adaptiveAdBannerModel = success.adBanner,
                onTransitClick = onTransitClick,
                onTransitActionClick = onTransitActionClick,
            )
        } else {
            val coroutineScope = rememberCoroutineScope()
            // The page count is the number of StationTab entries, so a new entry adds both a tab
            // and a page. The pager's when below must then handle it, or that page stays empty.
            val pagerState = rememberPagerState(pageCount = { StationTab.entries.size })
            // The tab row and its indicator read this derived value instead of the pager directly.
            // currentPage changes once a swipe passes about halfway, so the highlight follows the
            // drag.
            val selectedTab by remember { derivedStateOf { pagerState.currentPage } }
            TabRow(
                selectedTabIndex = selectedTab,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = SmartAlertColor.urbanBlue10)
                    .padding(horizontal = MaterialTheme.spacing.u3),
                containerColor = SmartAlertColor.urbanBlue10,
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedTab])
                            .padding(horizontal = MaterialTheme.spacing.u4)
                            .height(3.dp)
                            .background(
                                color = SmartAlertColor.urbanBlue,
                                shape = MaterialTheme.shapes.large.top(),
                            ),
                    )
                },
                tabs = {
                    StationTab.entries.forEachIndexed { index, tab ->
                        Tab(
                            selected = index == selectedTab,
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it runs in the remembered
                                    // scope, which is cancelled when this composable leaves
                                    // composition.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = {
                                Text(
                                    text = stringResource(tab.text),
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            },
                            selectedContentColor = SmartAlertColor.urbanBlue,
                            unselectedContentColor = SmartAlertColor.urbanBlue70,
                        )
                    }
                },
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageContent = { index ->
                    when (index) {
                        // Pages are matched by enum ordinal, so page order equals StationTab
                        // declaration order, the same order the tabs are drawn in.
                        StationTab.TRANSITS.ordinal -> AroundMeStationTransits(
                            transits = success.transits,
                            adaptiveAdBannerModel = success.adBanner,
                            onTransitClick = onTransitClick,
                            onTransitActionClick = onTransitActionClick,
                        )
                        // The facilities page is only reachable in this branch, where the model is
                        // not empty.
                        StationTab.FACILITIES.ordinal -> {
                            AroundMeRailStationFacilities(success.facilities)
                        }
                    }
                },
            )
        }
    }
}

@Composable
private fun AroundMeRailStationFacilities(model: FacilitiesUiModel) {
    // Uses its own lazy list that fills the pager page, so facilities scroll on their own, apart
    // from the transits page.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Passes the LazyColumn's receiver scope so the helper can add its items and the separator
        // to this list.
        buildFacilitiesList(model, this)
    }
}
