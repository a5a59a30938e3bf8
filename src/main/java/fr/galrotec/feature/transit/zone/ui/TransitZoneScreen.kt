/*
 * Shows a transit zone as a bottom sheet over a map, with a search bar at the top.
 * TransitZoneScreen collects the view model's state and its one-shot events, and passes the
 * rendering to the stateless TransitZoneScreenContent. That function picks a success, loading or
 * error layout for the sheet. Taps go to the view model as UiAction values. The view model answers
 * with UiEvent values, which the screen turns into the caller's navigation callbacks, so
 * navigation is decided by the view model and not by the list.
 */
package fr.galrotec.feature.transit.zone.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.AroundMeTopBar
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.helpers.TransitZoneStateProvider
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.feature.transit.views.TransitItem
import fr.galrotec.feature.transit.views.TransitZoneTitle
import fr.galrotec.feature.transit.zone.viewmodel.TransitZoneScreenViewModel
import fr.galrotec.library.advertising.ui.AdaptiveAdBanner
import fr.galrotec.library.advertising.ui.getAdaptiveAdBannerView
import kotlinx.coroutines.flow.collectLatest

/**
 * This function has no view model, so the preview can feed it fixed states. The search bar and the
 * sheet are siblings in one Box, and Compose draws a later child above an earlier one, so the
 * sheet is layered over the bar.
 */
@Suppress("LongParameterList")
@Composable
private fun TransitZoneScreenContent(
    searchQuery: String?,
    uiState: TransitZoneScreenViewModel.TransitZoneUiState,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit,
    onSearchClick: () -> Unit,
    onTransitClick: (TransitUiModel) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // We will use the same search bar as in Around Me feature
        AroundMeTopBar(
            icon = R.drawable.design_ic_search,
            closeIcon = R.drawable.design_ic_clear,
            titleRes = R.string.transit_search_field_hint,
            onSearchClick = onSearchClick,
            onCloseClick = onCloseClick,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(end = MaterialTheme.spacing.u2),
            text = searchQuery,
        )

        // statusBarsPadding keeps the sheet below the system status bar, while the search bar
        // above is placed on its own.
        Box(
            modifier = Modifier.statusBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            MapBottomSheet {
                // Every branch gets onCloseClick, so the sheet can be closed whatever the state.
                // Only the error branch gets onRetryClick.
                when (uiState) {
                    is TransitZoneScreenViewModel.TransitZoneUiState.Success -> {
                        TransitZoneSuccess(
                            success = uiState,
                            onCloseClick = onCloseClick,
                            onTransitClick = onTransitClick,
                            onTransitActionClick = onTransitActionClick,
                        )
                    }

                    // Loading and Error are matched by equality rather than with an is check, so
                    // each is a single value that carries no data.
                    TransitZoneScreenViewModel.TransitZoneUiState.Loading -> {
                        TransitZoneLoading(onCloseClick = onCloseClick)
                    }

                    TransitZoneScreenViewModel.TransitZoneUiState.Error -> {
                        BottomSheetError(
                            onCloseClick = onCloseClick,
                            onRetryClick = onRetryClick,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TransitZoneSuccess(
    success: TransitZoneScreenViewModel.TransitZoneUiState.Success,
    onCloseClick: () -> Unit,
    onTransitClick: (TransitUiModel) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    // The banner view is resolved once, before the list is built. The list then adds a trailing
    // item only when this is non-null.
    val adAdaptiveBannerView = getAdaptiveAdBannerView(success.adBanner)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The zone name, postal line and divider stay pinned at the top while the transit rows
        // scroll beneath them.
        stickyHeader {
            TransitZoneHeader(success, onCloseClick)
            BottomSheetHeaderDivider()
        }

        // This loop runs inside the lazy list builder, so it declares items instead of drawing
        // them. The order comes out as zone A title, A rows, zone B title, B rows, and so on.
        success.transitZones.forEach { zone ->
            if (success.showTitle && zone.nameLabels != null) {
                // A title row is added only when showTitle is set and the zone has name labels.
                // Otherwise the zone's rows follow the previous zone's rows directly.
                item {
                    TransitZoneTitle(
                        labels = zone.nameLabels,
                        modifier = Modifier.padding(
                            horizontal = MaterialTheme.spacing.u2,
                            vertical = MaterialTheme.spacing.u1
                        ),
                    )
                }
            }
            // The last row of each zone gets no divider. With three transits, indices 0 and 1 get
            // one and index 2 does not. Row taps pass the whole model, while the action button
            // passes only transitId.
            itemsIndexed(items = zone.transits) { index, transit ->
                TransitItem(
                    transitUiModel = transit,
                    showDivider = index != zone.transits.lastIndex,
                    onActionClick = { onTransitActionClick(transit.transitId) },
                    modifier = Modifier
                        .clickable { onTransitClick(transit) }
                        .padding(
                            horizontal = MaterialTheme.spacing.u2,
                            vertical = 0.dp
                        ),
                )
            }
        }

        // Any ad is appended after every zone, so it always appears at the end of the list.
        if (adAdaptiveBannerView != null) {
            item {
                AdaptiveAdBanner(
                    adBannerView = adAdaptiveBannerView,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.spacing.u3),
                )
            }
        }
    }
}

/**
 * This is the public entry point. The view model comes from Hilt by default, and navigation is
 * left to the caller through the four callbacks.
 */
@Composable
fun TransitZoneScreen(
    onCloseClick: () -> Unit,
    onSearchClick: (String?) -> Unit,
    onTransitClick: (transitId: String, poiId: String) -> Unit,
    onTransitActionClick: (transitId: String) -> Unit,
    model: TransitZoneScreenViewModel = hiltViewModel(),
) {
    // Collection stops while the lifecycle is below STARTED and resumes after, so the state is not
    // updated in the background.
    val uiState by model.transitZoneState.collectAsStateWithLifecycle()
    val searchQuery = model.searchQuery

    // Transit taps and action taps are not forwarded straight to the caller. They become
    // UiActions, and the caller hears about them only through the events collected below.
    TransitZoneScreenContent(
        searchQuery = searchQuery,
        uiState = uiState,
        onCloseClick = onCloseClick,
        onRetryClick = { model.processAction(TransitZoneScreenViewModel.UiAction.RetryInit) },
        onSearchClick = { onSearchClick.invoke(searchQuery) },
        onTransitClick = { transit ->
            model.processAction(TransitZoneScreenViewModel.UiAction.OnTransitClick(transit))
        },
        onTransitActionClick = { transitId ->
            model.processAction(TransitZoneScreenViewModel.UiAction.OnTransitActionClick(transitId))
        }
    )

    // Keyed on Unit, this effect starts once when the screen enters composition and is cancelled
    // when it leaves. collectLatest cancels the handling of an event if a newer one arrives before
    // it finishes.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is TransitZoneScreenViewModel.UiEvent.NavigateTransitDetails -> {
                    // The details event carries both the transit id and a poi id, which the row
                    // tap alone did not supply.
                    onTransitClick(event.transitId, event.poiId)
                }

                is TransitZoneScreenViewModel.UiEvent.NavigateTransitBookmark -> {
                    // A bookmark event reaches the caller as onTransitActionClick, with only the
                    // transit id.
                    onTransitActionClick(event.transitId)
                }
            }
        }
    }
}

/**
 * One preview is rendered for each state that TransitZoneStateProvider supplies. The callbacks are
 * empty, so taps in the preview do nothing.
 */
@Composable
@Preview(group = "Transit", name = "Zone")
fun TransitZoneScreenPreview(
    @PreviewParameter(TransitZoneStateProvider::class) uiState: TransitZoneScreenViewModel.TransitZoneUiState
) {
    RatpTheme {
        TransitZoneScreenContent(
            searchQuery = null,
            uiState = uiState,
            onCloseClick = {},
            onRetryClick = {},
            onSearchClick = {},
            onTransitClick = {},
            onTransitActionClick = {},
        )
    }
}

/**
 * Renders the sticky sheet header, with the zone name above a postal code and city line.
 */
@Composable
private fun TransitZoneHeader(
    success: TransitZoneScreenViewModel.TransitZoneUiState.Success,
    onCloseClick: () -> Unit,
) {
    BottomSheetHeader(
        onCloseClick = onCloseClick,
        leadingContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            ) {
                Text(
                    text = success.zoneNameLabels.displayName,
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = success.zoneNameLabels.accessibilityName
                    },
                )
                // The postal code and the city name fill the subtitle string resource in that
                // order.
                Text(
                    text = stringResource(
                        R.string.transit_zone_header_subtitle,
                        success.postalCode,
                        success.cityName
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        },
    )
}
