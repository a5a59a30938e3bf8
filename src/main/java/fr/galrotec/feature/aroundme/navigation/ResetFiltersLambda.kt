/*
 * Sends a Filters config built from its default arguments, with the flag set to true.
 */
package fr.galrotec.feature.aroundme.navigation

import fr.galrotec.domain.poi.models.MapPoisConfig

internal fun ResetFiltersLambda(
    onFilters: (MapPoisConfig, Boolean) -> Unit
) {
    onFilters(
        MapPoisConfig.Filters(),
        true
    )
}
