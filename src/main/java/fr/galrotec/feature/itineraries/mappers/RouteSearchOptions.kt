package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption

/**
 * Configuration des options de recherche de route.
 */
data class RouteSearchOptions(
    val timeOption: RouteTimeOption,
    val modeFilters: List<RouteModeOption>,
    val lineStationOptions: RouteLineStationOptions,
)
