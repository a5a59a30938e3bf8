/*
 * Orders alert periods by start time, then by the days they cover, then by end time. Day weights
 * are powers of two, fixed once per provider from the chosen first day, and the inner comparable
 * reads those weights.
 */
package fr.galrotec.library.alert.core.util

import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.core.model.WeekDay
import fr.galrotec.library.core.utils.pow
import java.util.Collections

class AlertPeriodComparableProvider(firstDay: WeekDay = WeekDay.MONDAY) {

    // Each day gets a distinct power of two, the first day the highest.
    private val dayBitMasks = WeekDay.values()
        .toMutableList()
        .apply {
            // Rotating left by the first day's ordinal moves that day to index 0, so it gets the
            // largest exponent.
            Collections.rotate(this, -firstDay.ordinal)
        }.mapIndexed { index, weekDay ->
            weekDay to 2.pow(LAST_WEEK_DAY_INDEX.minus(index))
        }.toMap()

    fun get(alertPeriod: AlertPeriodUiModel): AlertPeriodComparable = AlertPeriodComparable(
        alertPeriod = alertPeriod
    )

    inner class AlertPeriodComparable(
        private val alertPeriod: AlertPeriodUiModel
    ) : Comparable<AlertPeriodComparable> {

        override fun compareTo(other: AlertPeriodComparable): Int {
            // When start times are equal, the day weights are compared with other first, so the
            // larger sum sorts first. With seven days, Monday alone (64) comes before Tuesday to
            // Sunday (63).
            return when {
                alertPeriod.startTime.before(other.alertPeriod.startTime) -> -1
                alertPeriod.startTime.after(other.alertPeriod.startTime) -> 1
                else -> with(
                    sumDayBits(other.alertPeriod.days).compareTo(sumDayBits(alertPeriod.days))
                ) {
                    takeIf { it == 0 }?.let {
                        alertPeriod.endTime.compareTo(other.alertPeriod.endTime)
                    } ?: this
                }
            }
        }

        private fun sumDayBits(weekDays: Set<WeekDay>): Int {
            return weekDays.sumOf { dayBitMasks.getValue(it) }
        }
    }

    companion object {
        private val LAST_WEEK_DAY_INDEX = WeekDay.values().size - 1
    }
}
