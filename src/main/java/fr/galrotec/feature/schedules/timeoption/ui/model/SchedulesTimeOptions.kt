/*
 * Models the departure-time choices for a schedule lookup as Parcelable options. Each option turns
 * a caller-supplied current time into the Calendar to search from, shifting the day and then
 * adjusting the time where its fields ask for it.
 */
package fr.galrotec.feature.schedules.timeoption.ui.model

import android.os.Parcelable
import fr.galrotec.library.core.extension.edit
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.truncatedToMinutes
import kotlinx.parcelize.Parcelize
import java.util.Calendar

sealed class SchedulesTimeOptions : Parcelable {
    @Parcelize
    object ImmediateDeparture : SchedulesTimeOptions() {
        /**
         * Returns the same instance that was passed in, not a copy, so later edits to the result
         * also change the caller's now.
         */
        override fun toCalendar(now: Calendar): Calendar = now
    }

    @Parcelize
    data class FirstDeparture(
        val plusDaysFromToday: Int,
    ) : SchedulesTimeOptions() {
        /**
         * Gives the same Calendar as LastDeparture for equal fields, so callers must check the
         * subtype to tell the two apart.
         */
        override fun toCalendar(now: Calendar): Calendar =
            now
                .plusDays(plusDaysFromToday)
                .truncatedToMinutes()
    }

    @Parcelize
    data class LastDeparture(
        val plusDaysFromToday: Int,
    ) : SchedulesTimeOptions() {
        override fun toCalendar(now: Calendar): Calendar =
            now
                .plusDays(plusDaysFromToday)
                .truncatedToMinutes()
    }

    @Parcelize
    data class DeferredDeparture(
        val plusDaysFromToday: Int,
        val hour: Int,
        val minute: Int,
    ) : SchedulesTimeOptions() {
        /**
         * With hour 8 and minute 30, the result is the shifted day at 08:30.
         */
        override fun toCalendar(now: Calendar): Calendar =
            now
                .plusDays(plusDaysFromToday)
                .truncatedToMinutes()
                .edit {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }
    }

    abstract fun toCalendar(now: Calendar): Calendar
}
