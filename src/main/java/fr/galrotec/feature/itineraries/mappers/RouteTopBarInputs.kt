/*
 * Bundles the current route screen and search result state that RouteTopBarUiConverter maps to a
 * top bar.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.navigation.RouteScreen

data class RouteTopBarInputs(
    val currentRoute: RouteScreen?,
    val itinerarySearch: ItinerarySearchResultUiModel,
)
