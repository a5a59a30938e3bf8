/*
 * Supplies the current time as a Calendar, an Instant or a LocalDateTime. The Calendar uses the
 * default time zone and the current locale, and the instance now delegates to the companion so
 * both give the same kind of Calendar.
 */
package fr.galrotec.library.core.repository

import fr.galrotec.library.core.manager.Locales
import java.time.LocalDateTime
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@Singleton
class TimeRepository @Inject constructor() {
    companion object {
        fun now(): Calendar = Calendar.getInstance(TimeZone.getDefault(), Locales.current)

        /**
         * Keeps only the hour and minute, set on 1 January 1970, so two results compare by time of
         * day alone.
         */
        fun hourMinute(hour: Int, minute: Int): Calendar = now().apply {
            set(Calendar.YEAR, 1970)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    fun now(): Calendar = Companion.now()

    @OptIn(ExperimentalTime::class)
    fun nowInstant(): Instant = Clock.System.now()

    fun nowLocalDateTime(): LocalDateTime = LocalDateTime.now()
}
