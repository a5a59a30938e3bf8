/*
 * Pairs the search tabs with their result pages.
 */
package fr.galrotec.feature.route.result.ui.model

data class RouteSearchResultUiModel(
    val tabs: List<RouteSearchTabUiModel>,
    val pages: List<RouteSearchResultPageUiModel>,
)
