/*
 * Pairs a schedule's start and end times, both kept as strings rather than time types.
 */
package fr.galrotec.feature.itineraries.model

data class ScheduleUiModel(val startTime: String, val endTime: String)
