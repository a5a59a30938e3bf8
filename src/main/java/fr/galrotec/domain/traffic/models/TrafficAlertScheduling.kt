/*
 * Sets when a traffic alert applies: at all times, or only in the listed time slots.
 */
package fr.galrotec.domain.traffic.models

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime

sealed interface TrafficAlertScheduling {

    data object Everytime : TrafficAlertScheduling

    data class Slots(val slots: List<Slot>) : TrafficAlertScheduling {
        /**
         * Each slot covers its days between hourStart and hourEnd.
         */
        data class Slot(
            val days: List<DayOfWeek>,
            val hourStart: LocalTime,
            val hourEnd: LocalTime
        )
    }
}
