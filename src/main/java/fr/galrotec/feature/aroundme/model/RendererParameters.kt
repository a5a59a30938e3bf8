/*
 * Pairs a nullable point-of-interest predicate with the bike render mode.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.IsPoiItem

data class RendererParameters(val filter: ((IsPoiItem) -> Boolean)?, val bikeMode: BikeRenderMode)
