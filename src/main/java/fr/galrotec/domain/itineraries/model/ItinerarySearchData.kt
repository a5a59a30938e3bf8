/*
 * Collects the inputs of one route search: both endpoints, the time option, mode filters, and
 * station or line ids to exclude.
 */
package fr.galrotec.domain.itineraries.model

import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption

data class ItinerarySearchData(
    val start: RouteSearchPoint,
    val end: RouteSearchPoint,
    val timeOption: RouteTimeOption,
    val modeFilters: List<RouteModeOption>,
    val hasSavedModePreferences: Boolean,
    val excludedStationsIds: List<String>,
    val excludedLinesIds: List<String>,
)
