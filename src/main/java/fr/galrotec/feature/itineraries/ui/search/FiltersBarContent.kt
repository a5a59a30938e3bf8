/*
 * Holds the search UI state and a filter-selection callback and builds the route search filters
 * bar from them. buildFiltersBar passes every route search option and the callback to
 * RouteSearchFiltersBar, and draws the bar with a shadow.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModel

internal class FiltersBarContent(
    private val state: RouteSearchViewModel.SearchUiState,
    private val onFilterSelected: (RouteSearchOptionType, RouteTracker.FilterOrigin) -> Unit,
) {
    /**
     * Called from an AnimatedVisibility content block; the callback receives the chosen option
     * type and the FilterOrigin of the selection.
     */
    @Composable
    fun buildFiltersBar(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Shadow elevation uses the theme spacing value u0_75.
        RouteSearchFiltersBar(
            state.routeSearchOptions,
            onFilterSelected,
            Modifier
                .shadow(
                    elevation = MaterialTheme.spacing.u0_75,
                ),
        )
    }
}
