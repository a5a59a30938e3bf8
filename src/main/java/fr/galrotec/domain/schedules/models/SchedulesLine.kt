package fr.galrotec.domain.schedules.models

/**
 * Schedules line: Transit lines around the area
 * @property lineId line Id
 * @property stations list of stations belong to the line
 */
data class SchedulesLine(
    val lineId: String,
    val stations: List<SchedulesLineStation>
)
