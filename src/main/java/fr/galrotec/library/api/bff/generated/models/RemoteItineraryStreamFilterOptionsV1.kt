/*
 * Serializable model carrying the filterable line strings, filterable stations and an integer cap.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx decoding fails when any key is missing.
 */
@Serializable
data class RemoteItineraryStreamFilterOptionsV1(
    val availableLinesForFilters: List<String>,
    val availableStationsForFilters: List<RemoteItineraryStreamFilterStationV1>,
    val maxLinesAndStationsFilters: Int,
)
