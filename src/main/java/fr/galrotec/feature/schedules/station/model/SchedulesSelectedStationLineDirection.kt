/*
 * Holds a stop area with optional line and direction id lists.
 */
package fr.galrotec.feature.schedules.station.model

data class SchedulesSelectedStationLineDirection(
    val stopAreaId: String,
    val lineIds: List<String>?,
    val directionIds: List<String>?
)
