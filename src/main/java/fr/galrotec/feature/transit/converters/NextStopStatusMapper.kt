/*
 * Maps a next-stop status to a label string resource; any status not listed yields null, which
 * callers take as a signal to show a time instead.
 */
package fr.galrotec.feature.transit.converters

import fr.galrotec.domain.transit.models.NextStopStatus
import fr.galrotec.feature.transit.R

fun NextStopStatus.toStatusLabel(): Int? = when (this) {
    NextStopStatus.APPROACHING -> R.string.next_stops_train_approaching
    NextStopStatus.AT_DOCK -> R.string.next_stops_train_at_dock
    NextStopStatus.DELAYED -> R.string.next_stops_train_transit
    NextStopStatus.LEAVING -> R.string.next_stops_train_leaving
    NextStopStatus.UNAVAILABLE -> R.string.next_stops_train_unavailable
    else -> null
}
