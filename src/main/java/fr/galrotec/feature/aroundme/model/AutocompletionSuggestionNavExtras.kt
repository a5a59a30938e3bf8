package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.library.core.geo.LatLng

/**
 * Every field is nullable and destinationRoute is Any?, so readers must null-check and cast.
 */
data class AutocompletionSuggestionNavExtras(
    val coordinates: LatLng?,
    val poiId: MapPoiIdentifier?,
    val filters: MapPoisConfig.Filters?,
    val destinationRoute: Any?,
)
