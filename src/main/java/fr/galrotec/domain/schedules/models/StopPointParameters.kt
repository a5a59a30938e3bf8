/*
 * Groups the stop area, line, direction and transit identifiers that together pick out one stop
 * point.
 */
package fr.galrotec.domain.schedules.models

@Deprecated("To be removed and replaced with transitId once APIX disappears")
data class StopPointParameters(
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    val transitId: String
)
