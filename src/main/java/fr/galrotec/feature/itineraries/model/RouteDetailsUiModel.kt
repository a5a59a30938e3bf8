/*
 * Route summary: cost and distance as nullable strings, plus an accessibility flag.
 */
package fr.galrotec.feature.itineraries.model

data class RouteDetailsUiModel(
    val cost: String?,
    val distance: String?,
    val isAccessible: Boolean,
)
