/*
 * Immutable value pairing a Long timestamp with a list of transit ids.
 */
package fr.galrotec.data.schedules.models

data class NextStopToRefresh(
    val timestamp: Long,
    val transitIds: List<String>,
)
