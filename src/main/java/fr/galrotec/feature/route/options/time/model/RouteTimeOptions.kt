/*
 * Describes when a route is wanted: now, or leaving at or arriving by a given time some days
 * ahead. toCalendar turns an option into a Calendar relative to the now the caller supplies. The
 * two deferred variants run the same computation, so only the subclass type tells departure from
 * arrival.
 */
package fr.galrotec.feature.route.options.time.model

import android.os.Parcelable
import fr.galrotec.library.core.extension.edit
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.truncatedToMinutes
import java.util.Calendar
import kotlinx.parcelize.Parcelize

sealed class RouteTimeOptions : Parcelable {

    abstract fun toCalendar(now: Calendar): Calendar

    @Parcelize
    object ImmediateDeparture : RouteTimeOptions() {
        /**
         * Returns the very instance passed in, not a copy.
         */
        override fun toCalendar(now: Calendar): Calendar = now
    }

    @Parcelize
    data class DeferredDeparture(
        val plusDaysFromToday: Int,
        val hour: Int,
        val minute: Int
    ) : RouteTimeOptions() {
        /**
         * Shifts the day, truncates, then overwrites hour and minute. For example,
         * plusDaysFromToday 1, hour 8 and minute 15 give the next day with HOUR_OF_DAY 8 and
         * MINUTE 15, and 0 keeps today's date.
         */
        override fun toCalendar(now: Calendar): Calendar = now
            .plusDays(plusDaysFromToday)
            .truncatedToMinutes()
            .edit {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }
    }

    @Parcelize
    data class DeferredArrival(
        val plusDaysFromToday: Int,
        val hour: Int,
        val minute: Int
    ) : RouteTimeOptions() {
        /**
         * Same steps as DeferredDeparture, so the resulting time is treated as an arrival only
         * because of this type.
         */
        override fun toCalendar(now: Calendar): Calendar = now
            .plusDays(plusDaysFromToday)
            .truncatedToMinutes()
            .edit {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }
    }
}
