/*
 * Renders a non-empty itinerary search result as a pull-to-refresh list, with a shimmer bar above
 * it while a search runs. Two flags derived from the model drive the screen: one blocks the pull
 * gesture and shows the bar, the other drives the refresh indicator and its hiding. Every user
 * action is passed unchanged to RouteResults, and an effect reports each time a complete result is
 * shown.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.isPullToRefresh
import fr.galrotec.feature.itineraries.model.isSearchInProgress
import fr.galrotec.feature.itineraries.ui.result.RouteResults
import fr.galrotec.feature.itineraries.ui.result.components.ShimmerLoadingBar

@Composable
internal fun RouteSearchResult(
    model: ItinerarySearchResultUiModel,
    onRefresh: () -> Unit,
    onItinerarySelected: (String, RouteTracker.ItinerarySelectionEvent) -> Unit,
    onEditorialCloseClick: (String) -> Unit,
    onEditorialClick: (String) -> Unit,
    onFaqLinkClick: (String) -> Unit,
    onFilterQuickAccessClick: () -> Unit,
    onRetryClick: (RouteSearchErrorType) -> Unit,
    onRouteSearchCompleteResultDisplay: () -> Unit,
    onSuspendedTrafficClick: () -> Unit,
    onRecommendedRouteInformationClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // Rien à afficher pour un résultat vide
    if (model is ItinerarySearchResultUiModel.Empty) return

    val searchInProgress = model.isSearchInProgress()
    val isPullToRefresh = model.isPullToRefresh()

    // Masque l'indicateur de rafraîchissement quand le pull-to-refresh est terminé
    val refreshState = rememberPullToRefreshState()
    // Keyed on the flag, so the effect restarts only when the flag changes, not on every
    // recomposition; when it turns false, the indicator is animated back out of view.
    LaunchedEffect(isPullToRefresh) {
        if (!isPullToRefresh) {
            refreshState.animateToHidden()
        }
    }
    // Keyed on a Boolean, so the callback runs once each time the model becomes Complete,
    // including on first composition, and not again for a new Complete model that replaces an
    // earlier one.
    LaunchedEffect(model is ItinerarySearchResultUiModel.Complete) {
        if (model is ItinerarySearchResultUiModel.Complete) onRouteSearchCompleteResultDisplay()
    }

    // The gesture is disabled while a search is in progress, so a refresh cannot be started on top
    // of a running search.
    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = isPullToRefresh,
                state = refreshState,
                enabled = !searchInProgress,
                onRefresh = onRefresh,
            ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar sits above the list in the Column, so it pushes the results down while
            // shown.
            if (searchInProgress) {
                ShimmerLoadingBar()
            }
            // The scroll state comes from the caller, so the caller can keep or drive the list
            // position; by default it is remembered here.
            RouteResults(
                lineStopId = model.searchId,
                results = model.results,
                onItinerarySelected = onItinerarySelected,
                onEditorialCloseClick = onEditorialCloseClick,
                onEditorialClick = onEditorialClick,
                onFaqLinkClick = onFaqLinkClick,
                onFilterQuickAccessClick = onFilterQuickAccessClick,
                onRetryClick = onRetryClick,
                onSuspendedTrafficClick = onSuspendedTrafficClick,
                onRecommendedRouteInformationClick = onRecommendedRouteInformationClick,
                modifier = Modifier.fillMaxSize(),
                state = state,
            )
        }
        // Drawn after the Column inside the Box, so it overlays the top centre of the list instead
        // of taking layout space.
        PullToRefreshDefaults.Indicator(
            state = refreshState,
            isRefreshing = isPullToRefresh,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = MaterialTheme.colorScheme.surface,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
