/*
 * Lets the fragment's filters-state handler be used as a plain callback, passing each state
 * through unchanged.
 */
package fr.galrotec.feature.route.search.ui

import fr.galrotec.feature.route.model.RouteFiltersStateUiModel

internal class RouteFiltersStateHandler(private val fragment: RouteSearchFragment) : (RouteFiltersStateUiModel) -> Unit {

    override fun invoke(filtersState: RouteFiltersStateUiModel) {
        fragment.onRouteFiltersStateChange(filtersState)
    }
}
