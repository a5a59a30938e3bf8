/*
 * Holds a stop area id with optional line and direction id filters.
 */
package fr.galrotec.feature.scheduleslegacy.station.model

data class SchedulesSelectedStationLineDirection(
    val stopAreaId: String,
    val lineIds: List<String>?,
    val directionIds: List<String>?
)
