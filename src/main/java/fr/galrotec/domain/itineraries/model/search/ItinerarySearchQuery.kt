/*
 * Bundles the inputs of one itinerary search: start and end points, a time option, mode filters, a
 * reduced-mobility flag, and station and line ids to leave out.
 */
package fr.galrotec.domain.itineraries.model.search

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption

data class ItinerarySearchQuery(
    val start: ItinerarySearchPoint,
    val end: ItinerarySearchPoint,

    val timeOption: RouteTimeOption,
    val modeFilters: List<RouteModeOption>,
    val withReducedMobility: Boolean,

    val excludedStationsIds: List<String>,
    val excludedLinesIds: List<String>
)
