/*
 * Pairs a start and an end time of day, without zone.
 */
package fr.galrotec.domain.geospatial.models

import kotlinx.datetime.LocalTime

data class LocalTimeRange(
    val start: LocalTime,
    val end: LocalTime
)
