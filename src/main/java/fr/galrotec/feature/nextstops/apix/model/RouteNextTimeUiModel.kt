/*
 * Holds a route's upcoming times and whether they are scheduled.
 */
package fr.galrotec.feature.nextstops.apix.model

data class RouteNextTimeUiModel(
    val nextTimes: List<NextTimeUiModel>,
    val isScheduled: Boolean
)
