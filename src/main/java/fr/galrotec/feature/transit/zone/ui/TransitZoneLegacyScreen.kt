/*
 * Shows a map bottom sheet that lists transit lines grouped by zone, driven by a view model's
 * state flow. The stateful entry composable collects that state and passes it to a stateless
 * content composable, which picks a loading, error or success layout. Row taps become view-model
 * actions, and navigation happens only when the view model emits a UI event back, which a launched
 * effect forwards to the caller's callbacks. The success layout is a lazy list with a pinned
 * header, optional zone titles, transit rows and an optional trailing ad banner.
 */
package fr.galrotec.feature.transit.zone.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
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
import fr.galrotec.feature.transit.zone.viewmodel.TransitZoneScreenViewModel.TransitZoneUiState
import fr.galrotec.feature.transit.zone.viewmodel.TransitZoneScreenViewModel.UiAction
import fr.galrotec.feature.transit.zone.viewmodel.TransitZoneScreenViewModel.UiEvent
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.ui.AdaptiveAdBanner
import fr.galrotec.library.advertising.ui.getAdaptiveAdBannerView
import kotlinx.coroutines.flow.collectLatest

/**
 * Clicks never call the navigation callbacks directly: the content reports them as UiAction
 * values, and only UiEvent emissions collected below reach onTransitClick or onTransitActionClick.
 */
@Composable
fun TransitZoneLegacyScreen(
    onCloseClick: () -> Unit,
    onTransitClick: (String, String?) -> Unit,
    onTransitActionClick: (String) -> Unit,
    model: TransitZoneScreenViewModel = hiltViewModel(),
) {
    // State
    val state by model.transitZoneState.collectAsStateWithLifecycle()

    // Basic screen
    TransitZoneScreenContent(
        state = state,
        onCloseClick = onCloseClick,
        onRetryClick = { model.processAction(UiAction.RetryInit) },
        onTransitClick = { transit -> model.processAction(UiAction.OnTransitClick(transit)) },
        onTransitActionClick = { transitId -> model.processAction(UiAction.OnTransitActionClick(transitId)) },
    )

    // Collect UI events
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once when the screen enters composition and survives
        // recompositions, so events are collected by a single collector for the screen's lifetime.
        // NavigateTransitDetails passes its transit id and nullable poi id.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.NavigateTransitDetails -> onTransitClick(event.transitId, event.poiId)
                is UiEvent.NavigateTransitBookmark -> onTransitActionClick(event.transitId)
            }
        }
    }
}

/**
 * Renders the same content once per state supplied by the provider, with no-op callbacks so no
 * view model is needed.
 */
@Preview(group = "Transit", name = "Zone")
@Composable
fun TransitZoneLegacyScreenPreview(
    @PreviewParameter(TransitZoneStateProvider::class) uiState: TransitZoneUiState,
) = RatpTheme {
    TransitZoneScreenContent(
        state = uiState,
        onCloseClick = {},
        onRetryClick = {},
        onTransitClick = {},
        onTransitActionClick = {},
    )
}

@Composable
private fun TransitZoneScreenContent(
    state: TransitZoneUiState,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit,
    onTransitClick: (TransitUiModel) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    // Loading and Error are matched by equality, Success by type. Loading offers only close, while
    // Error also offers retry, which the entry composable maps to UiAction.RetryInit.
    MapBottomSheet {
        when (state) {
            TransitZoneUiState.Loading -> TransitZoneLoading(onCloseClick)
            TransitZoneUiState.Error -> BottomSheetError(onCloseClick, onRetryClick)

            is TransitZoneUiState.Success -> {
                TransitZoneSuccess(
                    success = state,
                    onCloseClick = onCloseClick,
                    onTransitClick = onTransitClick,
                    onTransitActionClick = onTransitActionClick,
                )
            }
        }
    }
}

@Composable
private fun TransitZoneSuccess(
    success: TransitZoneUiState.Success,
    onCloseClick: () -> Unit,
    onTransitClick: (TransitUiModel) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    // Resolved on every recomposition. A null result means no banner item is added to the list.
    val adBannerView: AdAdaptiveBannerView? = getAdaptiveAdBannerView(success.adBanner)
    LazyColumn(Modifier.fillMaxSize()) {
        // The header and its divider stay pinned at the top while the zone rows scroll beneath
        // them.
        stickyHeader {
            TransitZoneHeader(success, onCloseClick)
            BottomSheetHeaderDivider()
        }
        // A title item is added only when showTitle is set and the zone has name labels. For
        // example, two titled zones with 3 and 2 transits give 2 title items and 5 rows below the
        // header.
        success.transitZones.forEach { zone ->
            if (success.showTitle && zone.nameLabels != null) item {
                TransitZoneTitle(
                    labels = zone.nameLabels,
                    modifier = Modifier.padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u1,
                    ),
                )
            }
            // No keys are given, so rows are identified by position. All rows share the same null
            // content type. The divider is skipped on each zone's last row, so with 3 transits
            // only indices 0 and 1 draw one. Because clickable comes before padding, the padded
            // margin is also tappable. A row tap sends the whole model, while the action button
            // sends only the transit id.
            itemsIndexed(zone.transits, contentType = { _, _ -> null }) { index, transit ->
                TransitItem(
                    transitUiModel = transit,
                    showDivider = index != zone.transits.lastIndex,
                    onActionClick = { onTransitActionClick(transit.transitId) },
                    modifier = Modifier
                        .clickable { onTransitClick(transit) }
                        .padding(horizontal = MaterialTheme.spacing.u2),
                )
            }
        }
        // Placed after every zone, so the banner is always the last item in the list.
        if (adBannerView != null) item {
            AdaptiveAdBanner(
                adBannerView = adBannerView,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = MaterialTheme.spacing.u3),
            )
        }
    }
}

@Composable
private fun TransitZoneHeader(
    success: TransitZoneUiState.Success,
    onCloseClick: () -> Unit,
) = BottomSheetHeader(
    onCloseClick = onCloseClick,
    leadingContent = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            horizontalAlignment = Alignment.Start,
        ) {
            // The displayed name's own semantics are replaced, so screen readers announce
            // accessibilityName instead of displayName.
            val semanticsModifier = Modifier.clearAndSetSemantics {
                contentDescription = success.zoneNameLabels.accessibilityName
            }
            Text(
                modifier = semanticsModifier,
                text = success.zoneNameLabels.displayName,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.headlineSmall,
            )
            // The postal code and city name fill the subtitle resource's format arguments in that
            // order.
            Text(
                text = stringResource(
                    R.string.transit_zone_header_subtitle,
                    success.postalCode,
                    success.cityName,
                ),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    },
)
