package fr.galrotec.feature.route.options.filter.model

/**
 * Set of possible states for the Route Filters Edit screen.
 */
data class RouteFilterEditStateUiModel(
    val filterStates: Map<RouteFilter, Boolean>,
    val isResetEnabled: Boolean,
    val isValidationEnabled: Boolean,
)
