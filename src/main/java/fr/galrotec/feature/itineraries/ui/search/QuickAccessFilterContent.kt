/*
 * Builds the quick-access route options screen from the search UI state, showing only the options
 * that are RouteSearchFilter instances and forwarding selections to the callback.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.model.RouteSearchFilter
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.feature.itineraries.ui.options.quickaccess.RouteOptionsQuickAccessScreen
import fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModel

/**
 * The callback's option type is nullable, unlike the filters bar's, so
 * RouteOptionsQuickAccessScreen can pass null.
 */
internal class QuickAccessFilterContent(
    private val state: RouteSearchViewModel.SearchUiState,
    private val onFilterSelected: (RouteSearchOptionType?, RouteTracker.FilterOrigin) -> Unit,
) {
    @Composable
    fun buildQuickAccess(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Other option types are dropped; if no option is a filter, an empty list is passed on.
        val filters = state.routeSearchOptions.filter { it is RouteSearchFilter }
        RouteOptionsQuickAccessScreen(
            filters,
            onFilterSelected,
        )
    }
}
