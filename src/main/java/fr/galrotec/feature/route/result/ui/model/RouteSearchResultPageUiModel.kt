/*
 * Holds one page of rows; its tab and search ids may be null.
 */
package fr.galrotec.feature.route.result.ui.model

import fr.galrotec.domain.itineraries.model.Itineraries

data class RouteSearchResultPageUiModel(
    val tabId: Itineraries.Group.Id?,
    val searchId: String?,
    val results: List<RouteUiModel>,
)
