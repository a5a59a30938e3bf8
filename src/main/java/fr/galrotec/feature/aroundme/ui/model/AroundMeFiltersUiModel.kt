/*
 * Groups the selected around-me filter with its map POI configuration and the current map zoom
 * level.
 */
package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.aroundme.model.AroundMeFilters
import fr.galrotec.library.map.sdk.api.ZoomLevel

data class AroundMeFiltersUiModel(
    val filter: AroundMeFilters,
    val mapPoisConfig: MapPoisConfig,
    val zoomLevel: ZoomLevel,
)
