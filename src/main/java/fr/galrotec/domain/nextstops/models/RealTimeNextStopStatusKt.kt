/*
 * Maps each real-time status to the string resource id that labels it.
 */
package fr.galrotec.domain.nextstops.models

import fr.galrotec.domain.nextstops.R

fun RealTimeNextStopStatus.toStringRes(): Int {
    // The when covers every enum value, so a new status without a branch fails to compile.
    return when(this) {
        RealTimeNextStopStatus.AT_DOCK -> R.string.next_stops_train_at_dock
        RealTimeNextStopStatus.APPROACHING -> R.string.next_stops_train_approaching
        RealTimeNextStopStatus.TRANSIT -> R.string.next_stops_train_transit
        RealTimeNextStopStatus.UNAVAILABLE -> R.string.next_stops_train_unavailable
        RealTimeNextStopStatus.LEAVING -> R.string.next_stops_train_leaving
    }
}
