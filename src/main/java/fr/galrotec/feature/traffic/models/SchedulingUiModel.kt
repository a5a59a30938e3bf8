/*
 * Models a schedule as either a list of weekly day-and-hour slots or an always case, which callers
 * match exhaustively.
 */
package fr.galrotec.feature.traffic.models

import kotlinx.datetime.DayOfWeek

sealed interface SchedulingUiModel {

    data class Slots(val slots: List<Slot>) : SchedulingUiModel {
        data class Slot(
            val days: List<DayOfWeek>,
            val hourStart: String,
            val hourEnd: String
        )
    }

    data object Everytime : SchedulingUiModel
}
