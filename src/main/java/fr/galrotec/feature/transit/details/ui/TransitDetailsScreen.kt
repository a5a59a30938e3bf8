/*
 * Renders a transit details bottom sheet from a view model: the entry composable collects the view
 * model's state, sends an Init action, and routes every user action back through processAction,
 * while a separate collector turns one-shot events into a bookmark confirmation or navigation
 * callbacks. The content composable picks a loading, error or success layout from that state. The
 * success layout is a lazy list whose sticky header holds the header, a time-option row or
 * divider, and an optional traffic card, followed by items chosen by the next-stops sub-state.
 * Next-stops items always come in the same order: real-time stops, an optional ad banner, three
 * scheduled sections, then a next-day button.
 */
package fr.galrotec.feature.transit.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.TrafficSituationDetailsCard
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.converters.getLabel
import fr.galrotec.feature.transit.details.ui.components.NextStopsDivider
import fr.galrotec.feature.transit.details.ui.components.TransitAddBookmarkSuccess
import fr.galrotec.feature.transit.details.ui.components.TransitDetailsHeader
import fr.galrotec.feature.transit.details.ui.components.TransitDetailsLoading
import fr.galrotec.feature.transit.details.ui.components.TransitLineEnd
import fr.galrotec.feature.transit.details.ui.components.TransitNextStopItem
import fr.galrotec.feature.transit.details.ui.components.TransitNextStopsError
import fr.galrotec.feature.transit.details.ui.components.theoreticalNextStopsSection
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsParams
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsUiState
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption
import fr.galrotec.feature.transit.details.viewmodel.TransitDetailsScreenViewModel
import fr.galrotec.feature.transit.helpers.TransitDetailsStateProvider
import fr.galrotec.feature.transit.model.NextStopsViewUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.ui.AdaptiveAdBanner
import fr.galrotec.library.advertising.ui.getAdaptiveAdBannerView
import fr.galrotec.library.core.model.TextContent

import kotlinx.coroutines.flow.collectLatest

/**
 * Entry point that binds a view model to the stateless content and turns its one-shot events into
 * local UI or the caller's navigation lambdas.
 */
@Composable
fun TransitDetailsScreen(
    transitDetailsParams: TransitDetailsParams,
    onCloseClick: () -> Unit,
    onTimeOptionClick: (transitId: String, selectedTimeOption: TransitTimeOption) -> Unit,
    navigateToPerturbationDetails: (TrafficSituationData) -> Unit,
    viewModel: TransitDetailsScreenViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware, so state updates are only observed while the lifecycle is at
    // least STARTED; every new value recomposes the content below.
    val transitDetailsState = viewModel.transitDetailsState.collectAsStateWithLifecycle().value
    // Keyed on Unit, so Init is sent once when this composable enters composition, not on
    // recomposition; a later change to transitDetailsParams is not re-sent while the screen stays
    // composed.
    LaunchedEffect(Unit) {
        viewModel.processAction(TransitDetailsScreenViewModel.UiAction.Init(transitDetailsParams))
    }

    TransitDetailsScreenContent(
        state = transitDetailsState,
        onCloseClick = onCloseClick,
        onAction = { viewModel.processAction(it) },
    )

    // Plain remember, not rememberSaveable: the flag lives only while this composable stays in
    // composition and is not restored after recreation.
    var showBookmarkAddSuccess by remember { mutableStateOf(false) }
    if (showBookmarkAddSuccess) {
        // The success component receives a callback that clears the flag, which is the only place
        // it returns to false.
        TransitAddBookmarkSuccess { showBookmarkAddSuccess = false }
    }

    // A second Unit-keyed effect, so events are collected for as long as the screen is composed;
    // collectLatest would cancel an unfinished handler when a newer event arrives, but every
    // branch here completes without suspending.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collectLatest { uiEvent ->
            when (uiEvent) {
                // Matched as an object with no payload, while the two navigation events are
                // matched by type and carry their arguments.
                TransitDetailsScreenViewModel.UiEvent.AddBookmarkSuccess -> {
                    showBookmarkAddSuccess = true
                }

                is TransitDetailsScreenViewModel.UiEvent.NavigateToTimeOption -> {
                    onTimeOptionClick(uiEvent.transitId, uiEvent.selectedTimeOption)
                }

                is TransitDetailsScreenViewModel.UiEvent.NavigateToPerturbationDetails -> {
                    navigateToPerturbationDetails(uiEvent.data)
                }
            }
        }
    }
}

/**
 * Stateless content shared by the real screen and the preview; it only maps state to layout and
 * forwards callbacks.
 */
@Composable
private fun TransitDetailsScreenContent(
    state: TransitDetailsUiState,
    onCloseClick: () -> Unit,
    onAction: (TransitDetailsScreenViewModel.UiAction) -> Unit,
) {
    MapBottomSheet {
        when (state) {
            is TransitDetailsUiState.Success -> {
                TransitDetailsSuccess(
                    success = state,
                    onCloseClick = onCloseClick,
                    onAction = onAction,
                )
            }

            TransitDetailsUiState.Loading -> TransitDetailsLoading(onCloseClick)
            // Retry sends RetryInit rather than Init, so no params are passed again from here.
            TransitDetailsUiState.Error -> BottomSheetError(onCloseClick = onCloseClick) {
                onAction(TransitDetailsScreenViewModel.UiAction.RetryInit)
            }
        }
    }
}

/**
 * Success layout: header elements stay pinned while the next-stops items scroll beneath them.
 */
@Composable
private fun TransitDetailsSuccess(
    success: TransitDetailsUiState.Success,
    onCloseClick: () -> Unit,
    onAction: (TransitDetailsScreenViewModel.UiAction) -> Unit,
) {
    // Obtained once here, outside the lazy builder, and passed down; a null result means no banner
    // item is added.
    val adBannerView = getAdaptiveAdBannerView(success.adBanner)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Everything in this block forms one pinned item, so the header, the time-option row and
        // the traffic card remain visible while the list scrolls.
        this.stickyHeader {
            TransitDetailsHeader(
                state = success,
                onCloseClick = onCloseClick,
                onBookmarkClick = {
                    onAction(TransitDetailsScreenViewModel.UiAction.OnBookmarkClick)
                },
            )

            // At the line end there are no departures to filter, so a plain divider replaces the
            // time-option selector.
            if (success.nextStops == NextStopsViewUiModel.LineEnd) {
                BottomSheetHeaderDivider()
            } else {
                TransitTimeOptionRow(
                    success.timeOption,
                    { onAction(TransitDetailsScreenViewModel.UiAction.OnTimeOptionClick) },
                )
            }

            // The card and its divider appear only when a traffic situation is present; the click
            // sends no data, and the data for navigation comes back in the
            // NavigateToPerturbationDetails event.
            success.trafficSituation?.let { data ->
                TrafficSituationDetailsCard(
                    uiModel = data,
                    onClick = {
                        onAction(TransitDetailsScreenViewModel.UiAction.OnDisruptionClick)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(MaterialTheme.spacing.u2),
                )
                HorizontalDivider()
            }
        }

        // Each branch only registers list items; the Loading and Error branches add a single item
        // beneath the pinned header.
        when (val nextStops = success.nextStops) {
            NextStopsViewUiModel.Loading -> {
                this.item {
                    CircularProgressIndicator()
                }
            }

            NextStopsViewUiModel.Error -> {
                this.item {
                    TransitNextStopsError(
                        onRetryClick = { onAction(TransitDetailsScreenViewModel.UiAction.RetryNextStops) },
                    )
                }
            }

            is NextStopsViewUiModel.NextStops -> {
                buildNextStopsItems(
                    nextStops,
                    adBannerView,
                    { onAction(TransitDetailsScreenViewModel.UiAction.OnNextDayClick) },
                )
            }

            NextStopsViewUiModel.LineEnd -> {
                this.item {
                    TransitLineEnd(businessMode = success.lineBusinessMode)
                }
            }
        }
    }
}

/**
 * Not composable itself: it runs inside the LazyColumn builder and only declares items, which are
 * composed lazily as they scroll into view.
 */
private fun LazyListScope.buildNextStopsItems(
    nextStops: NextStopsViewUiModel.NextStops,
    adBannerView: AdAdaptiveBannerView?,
    onNextDayClick: () -> Unit,
) {
    // Items are built by count and index so each row knows whether it is the last; with 3 stops,
    // only index 2 gets true for its divider, and an empty list adds no rows.
    items(
        count = nextStops.realTimeNextStops.size,
    ) { index ->
        val nextStop = nextStops.realTimeNextStops[index]
        TransitNextStopItem(nextStop)
        NextStopsDivider(index == nextStops.realTimeNextStops.lastIndex)
    }

    // The banner sits between the real-time stops and the scheduled sections.
    if (adBannerView != null) {
        item {
            AdaptiveAdBanner(
                adBannerView,
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u1_5,
                    ),
            )
        }
    }

    // Three scheduled sections in fixed order: first departures, the scheduled listing, then last
    // departures.
    theoreticalNextStopsSection(
        title = R.string.transit_time_options_first_departures,
        nextStops = nextStops.firstNextStops,
    )

    theoreticalNextStopsSection(
        title = R.string.next_stops_scheduled_disclaimer_short,
        nextStops = nextStops.theoreticalNextStops,
    )

    theoreticalNextStopsSection(
        title = R.string.transit_time_options_last_departures,
        nextStops = nextStops.lastNextStops,
    )

    // The next-day button is always the final item, whatever the sections above contain.
    item {
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.transit_details_next_day),
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onNextDayClick,
            ),
            modifier = Modifier.padding(MaterialTheme.spacing.u3),
        )
    }
}

/**
 * Compact selector showing the current time option's label with a dropdown arrow; tapping it asks
 * the view model, which answers with a NavigateToTimeOption event.
 */
@Composable
private fun TransitTimeOptionRow(timeOption: TransitTimeOption, onTimeOptionClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(SmartAlertColor.urbanBlue10)
            .padding(MaterialTheme.spacing.u1),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters: clip comes before clickable so the ripple follows the rounded
        // shape, and padding comes after clickable so the padded area also responds to taps.
        Row(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .clickable(
                    onClick = onTimeOptionClick,
                )
                .padding(
                    horizontal = MaterialTheme.spacing.u1,
                    vertical = MaterialTheme.spacing.u0_5,
                )
                // Label and arrow are announced as a single element
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The label is resolved through a Context, which is read from the composition here.
            val context = LocalContext.current
            // Limited to a single line and ellipsized, so a long label cannot push the arrow out
            // of the row.
            Text(
                text = timeOption.getLabel(context),
                color = MaterialTheme.colorScheme.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Decorative: with no description and the merged semantics above, the row is announced
            // by its label text alone.
            Icon(
                painterResource(fr.galrotec.feature.transit.R.drawable.design_ic_small_dropdown_arrow),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Preview that renders the stateless content for each state supplied by the parameter provider,
 * with no-op callbacks, so no view model is needed.
 */
@Composable
@Preview(group = "Transit", name = "Details", showBackground = true)
fun TransitDetailsScreenPreview(
    @PreviewParameter(TransitDetailsStateProvider::class) uiState: TransitDetailsUiState,
) {
    RatpTheme {
        TransitDetailsScreenContent(
            state = uiState,
            onCloseClick = {},
            onAction = {},
        )
    }
}
