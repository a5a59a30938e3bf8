/*
 * Bundles search data, point positions and each filter's on/off state into one query value.
 */
package fr.galrotec.feature.route.search.model

import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase

data class RouteSearchQuery(
    val data: RouteSearchData,
    val positions: PointPositionUseCase.PointPositions,
    val filter: Map<RouteFilter, Boolean>
)
