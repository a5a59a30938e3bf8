/*
 * Shows a month-by-month usage tracking screen. The route gets a Hilt view model, sends it an
 * initial action and sends system back to navigation. It also splits the view model's two flows:
 * one-shot events drive navigation, and state drives rendering. The screen always draws a header
 * with a month selector and a two-entry summary, then one of four content states: a loader, an
 * error, an empty message, or a lazy list grouped by day. Clicks reach the view model through
 * callbacks held inside the state's button models, not through parameters of these functions.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.feature.tickets.component.NlpChargesSummarySectionUiModel
import fr.galrotec.feature.tickets.component.NlpChargesSummarySection
import fr.galrotec.feature.tickets.component.NlpUsageTrackingDayHeader
import fr.galrotec.feature.tickets.component.NlpUsageTrackingFooter
import fr.galrotec.feature.tickets.component.NlpUsageTrackingMonthSelector
import fr.galrotec.feature.tickets.component.NlpUsageTrackingMonthSelectorButtonUiModel
import fr.galrotec.feature.tickets.component.NlpUsageTrackingMultipleSegmentTrip
import fr.galrotec.feature.tickets.component.NlpUsageTrackingSegmentUiModel
import fr.galrotec.feature.tickets.component.NlpUsageTrackingSingleSegmentTrip
import fr.galrotec.feature.tickets.component.NlpUsageTrackingTwoSegmentTrip
import fr.galrotec.feature.tickets.component.TicketsSimpleLoaderScreen
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementUsageTrackingNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingContentUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingContentUiState.Content
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingContentUiState.Empty
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingContentUiState.Error
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingContentUiState.Loading
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingHeaderUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementUsageTrackingViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementUsageTrackingViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementUsageTrackingViewModel.UiEvent
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementUsageTrackingViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NlpManagementUsageTrackingRoute(
    navigationActions: NlpManagementUsageTrackingNavigationActions,
    model: NlpManagementUsageTrackingViewModel = hiltViewModel(),
) {
    // A LaunchedEffect keyed on Unit runs once when the route enters composition, not on
    // recomposition. Init is therefore sent once for each time the route is composed.
    LaunchedEffect(Unit) {
        model.sendIntent(UiAction.Init)
    }
    // While the route is composed, system back is intercepted and navigation is called directly,
    // without going through the view model.
    BackHandler { navigationActions.navigateBack() }
    // Events are handled inside a LaunchedEffect, so each emission triggers at most one navigation
    // call. Recomposition does not repeat it.
    model.uiEvent.NlpManagementUsageTrackingProcessEvent(actions = navigationActions)
    model.uiState.NlpManagementUsageTrackingUiScreen()
}

@Composable
private fun StateFlow<UiState>.NlpManagementUsageTrackingUiScreen() {
    // Collection pauses while the lifecycle is below STARTED. Reading .value makes this function
    // recompose on every new UiState.
    val state = collectAsStateWithLifecycle().value
    Column(Modifier.fillMaxWidth()) {
        // The header sits outside the when, so the month selector and summary stay on screen
        // during loading, error and empty states.
        state.header.NlpManagementUsageTrackingHeader()
        when (val content = state.content) {
            is Loading -> TicketsSimpleLoaderScreen()
            is Error -> NlpUsageTrackingError(content)
            is Empty -> NlpUsageTrackingEmpty(content)
            is Content -> content.NlpUsageTrackingList()
        }
    }
}

@Composable
private fun NlpManagementUsageTrackingHeaderUiState.NlpManagementUsageTrackingHeader() {
    Column(Modifier.fillMaxWidth()) {
        NlpUsageTrackingMonthSelector(
            label = monthSelector.label,
            startButton = monthSelector.previousButton?.let { button ->
                NlpUsageTrackingMonthSelectorButtonUiModel(
                    iconId = button.iconId,
                    onClick = button.onClick,
                )
            },
            endButton = monthSelector.nextButton?.let { button ->
                NlpUsageTrackingMonthSelectorButtonUiModel(
                    iconId = button.iconId,
                    onClick = button.onClick,
                )
            },
        )
        HorizontalDivider()
        // The summary is rebuilt on each recomposition. The journeys label is a string resource id
        // resolved here, while the cost label already arrives as text in the state.
        val usageContent = listOf(
            NlpChargesSummarySectionUiModel(
                title = stringResource(usageSummary.journeysLabelId),
                value = usageSummary.journeysValue,
            ),
            NlpChargesSummarySectionUiModel(
                title = usageSummary.costLabel,
                value = usageSummary.costValue,
            ),
        )
        NlpChargesSummarySection(summary = usageContent)
        HorizontalDivider()
    }
}

@Composable
private fun SharedFlow<UiEvent>.NlpManagementUsageTrackingProcessEvent(
    actions: NlpManagementUsageTrackingNavigationActions,
) {
    val context = LocalContext.current
    // The collector lives as long as this composable stays in composition and is not restarted
    // when the flow receiver changes.
    LaunchedEffect(Unit) {
        // With collectLatest, the arrival of a new event cancels the handling of the previous
        // event if that handling is still suspended.
        collectLatest { event ->
            when (event) {
                UiEvent.NavigateBack -> actions.navigateBack()
                is UiEvent.NavigateToPriceExplanation -> actions.openExternalWebview(
                    context,
                    event.url,
                )
            }
        }
    }
}

@Composable
fun NlpUsageTrackingError(uiState: Error) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u5, horizontal = MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(uiState.titleId),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(
            text = stringResource(uiState.descriptionId),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        RssButton(uiModel = uiState.button, modifier = Modifier.padding(top = MaterialTheme.spacing.u3))
    }
}

@Composable
private fun Content.NlpUsageTrackingList() {
    // fillMaxSize inside the parent Column takes the height left after the header, which gives the
    // lazy list the bounded height it needs.
    LazyColumn(Modifier.fillMaxSize()) {
        // Each day adds a sticky header, which stays pinned at the top while that day's trips
        // scroll under it, followed by one item per trip.
        days.forEach { day ->
            stickyHeader {
                NlpUsageTrackingDayHeader(
                    date = day.header.date,
                    totalPrice = day.header.totalPrice,
                )
                HorizontalDivider()
            }
            // No keys are given, so trip items are identified by their position within the lazy
            // list.
            itemsIndexed(
                items = day.trips,
            ) { tripIndex: Int, trip: Content.Trip ->
                val startSegment = trip.startSegment
                val endSegment = trip.endSegment
                // Three layouts are chosen per trip. With no end segment it is a single row. With
                // an end segment but no connections it is two rows. Otherwise it is a multi-row
                // trip with its connections. For example, a trip with an end segment and 2
                // connections goes to the last branch with two in-between segments. The price is
                // attached only to the start segment in every branch.
                if (endSegment == null) {
                    NlpUsageTrackingSingleSegmentTrip(
                        segment = NlpUsageTrackingSegmentUiModel(
                            iconId = startSegment.iconId,
                            time = startSegment.time,
                            label = startSegment.label,
                            price = trip.price,
                        ),
                    )
                } else if (trip.connections.isEmpty()) {
                    NlpUsageTrackingTwoSegmentTrip(
                        startSegment = NlpUsageTrackingSegmentUiModel(
                            iconId = startSegment.iconId,
                            time = startSegment.time,
                            label = startSegment.label,
                            price = trip.price,
                        ),
                        endSegment = NlpUsageTrackingSegmentUiModel(
                            time = endSegment.time,
                            label = endSegment.label,
                        ),
                    )
                } else {
                    // Whether the connections are shown comes from trip.isContentVisible, so the
                    // expanded or collapsed state lives in the UI state, not in this composable.
                    NlpUsageTrackingMultipleSegmentTrip(
                        startSegment = NlpUsageTrackingSegmentUiModel(
                            iconId = startSegment.iconId,
                            time = startSegment.time,
                            label = startSegment.label,
                            price = trip.price,
                        ),
                        endSegment = NlpUsageTrackingSegmentUiModel(
                            time = endSegment.time,
                            label = endSegment.label,
                        ),
                        inBetweenSegments = trip.connections.map { connection ->
                            NlpUsageTrackingSegmentUiModel(
                                iconId = connection.iconId,
                                time = connection.time,
                                label = connection.label,
                            )
                        },
                        connectionsLabel = trip.connectionsLabel,
                        expanded = trip.isContentVisible,
                    )
                }
                // Only a day's last trip gets a divider without start padding. For a day with 3
                // trips, indices 0 and 1 get inset dividers and index 2 gets a full-width one
                // before the next day's header.
                ListHorizontalDivider(noStartPadding = tripIndex == day.trips.lastIndex)
            }
        }
        // The footer is one item after all days, so it appears once at the very end and scrolls
        // with the list rather than staying pinned.
        item {
            NlpUsageTrackingFooter(
                buttonUiModel = footer.priceButtonUiModel,
                labelRes = footer.descriptionId,
            )
        }
    }
}

@Composable
fun NlpUsageTrackingEmpty(uiState: Empty) {
    // Unlike the error state, this content is left-aligned and scrolls vertically, so a long
    // description stays reachable on small screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u3),
    ) {
        Text(
            text = stringResource(uiState.titleId),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(uiState.descriptionId),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun NlpManagementUsageTrackingUiScreenPreview() {
    RatpTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun NlpUsageTrackingEmptyPreview() {
    RatpTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun NlpUsageTrackingErrorPreview() {
    RatpTheme {
    }
}
