/*
 * Sends a filter config holding a single static POI filter built from the results screen's
 * identifier, with the flag set to true.
 */
package fr.galrotec.feature.aroundme.navigation

import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter

internal fun PoiFilterLambda(
    onFilters: (MapPoisConfig, Boolean) -> Unit,
    data: AroundMeScreen.ResultsPoiScreen.Data
) {
    onFilters(
        MapPoisConfig.Filters(
            setOf(
                MapPoisFilter.StaticPoiFilter(
                    data.identifier
                )
            )
        ),
        true
    )
}
