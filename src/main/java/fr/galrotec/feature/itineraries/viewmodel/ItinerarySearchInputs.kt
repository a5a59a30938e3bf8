package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.LineStationExcludedIds
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption

/**
 * Equality compares all six fields, so any changed field makes a distinct
 * value.
 */
internal data class ItinerarySearchInputs(
    val departure: RouteSearchPoint,
    val arrival: RouteSearchPoint,
    val timeOption: RouteTimeOption,
    val modeFilters: List<RouteModeOption>,
    val hasSavedModePreferences: Boolean,
    val lineStationExcludedIds: LineStationExcludedIds,
)
