/*
 * Either counts overridden route filters or marks that none are overridden.
 */
package fr.galrotec.feature.route.model

sealed class RouteFiltersStateUiModel {
    data class OverriddenFilters(val overriddenFiltersCount: Int) : RouteFiltersStateUiModel()
    data object NoOverriddenFilter : RouteFiltersStateUiModel()
}
