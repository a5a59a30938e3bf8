package fr.galrotec.feature.transit.details.ui.model

import android.os.Parcelable
import fr.galrotec.library.core.extension.atEndOfDay
import fr.galrotec.library.core.extension.atStartOfDay
import fr.galrotec.library.core.extension.edit
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.truncatedToMinutes
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.atTime
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * Options relatives au moment de déclenchement d'un trajet.
 */
sealed class TransitTimeOptions : Parcelable {

    /**
     * Le départ doit être déclenché immédiatement.
     */
    @Parcelize
    object ImmediateDeparture : TransitTimeOptions() {

        /**
         * Returns the same instance that was passed in, so later changes to either one affect the
         * other.
         */
        override fun toCalendar(now: Calendar): Calendar = now

        override fun toLocalDateTime(): LocalDateTime = now()
    }

    /**
     * Le départ doit être déclenché plus tard.
     *
     * @param plusDaysFromToday Nombre de jours écoulés entre la date actuelle et le jour de départ souhaité.
     * @param hour Nombre d'heures écoulées depuis minuit (il est donc bien compris entre 0 et 23, inclus).
     * @param minute Nombre de minutes écoulées après le [hour] (il est donc bien compris entre 0 et 59, inclus).
     */
    @Parcelize
    data class DeferredDeparture(
        val plusDaysFromToday: Int,
        val hour: Int,
        val minute: Int,
    ) : TransitTimeOptions() {

        /**
         * The day offset is applied first, then hour and minute overwrite the time of that day, so
         * the result depends only on the date of now. Example: now on the 10th, plusDaysFromToday
         * 2, hour 8, minute 5 gives the 12th at 08:05.
         */
        override fun toCalendar(now: Calendar): Calendar =
            now.plusDays(plusDaysFromToday)
                .truncatedToMinutes()
                .edit {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }

        /**
         * Reads the clock on every call and ignores any Calendar given to toCalendar; atTime
         * throws if hour or minute is out of range.
         */
        override fun toLocalDateTime(): LocalDateTime =
            now().date.plusDays(plusDaysFromToday).atTime(hour, minute)
    }

    /**
     * Le départ doit être le premier du jour souhaité.
     *
     * @param plusDaysFromToday Nombre de jours écoulés entre la date actuelle et le jour de départ souhaité.
     */
    @Parcelize
    data class FirstDeparture(val plusDaysFromToday: Int) : TransitTimeOptions() {

        /**
         * Unlike toLocalDateTime, this keeps the current time of day instead of the start of the
         * day.
         */
        override fun toCalendar(now: Calendar): Calendar =
            now.plusDays(plusDaysFromToday).truncatedToMinutes()

        override fun toLocalDateTime(): LocalDateTime =
            now().date.plusDays(plusDaysFromToday).atStartOfDay()
    }

    /**
     * Le départ doit être déclenché le plus tard possible dans le jour souhaité.
     *
     * @param plusDaysFromToday Nombre de jours écoulés entre la date actuelle et le jour de départ souhaité.
     */
    @Parcelize
    data class LastDeparture(val plusDaysFromToday: Int) : TransitTimeOptions() {

        /**
         * Unlike toLocalDateTime, this keeps the current time of day instead of the end of the
         * day.
         */
        override fun toCalendar(now: Calendar): Calendar =
            now.plusDays(plusDaysFromToday).truncatedToMinutes()

        override fun toLocalDateTime(): LocalDateTime =
            now().date.plusDays(plusDaysFromToday).atEndOfDay()
    }

    /**
     * Convertit ces options en calendrier.
     *
     * @param now Calendrier servant de base aux opérations de calcul.
     *
     * @return Le calendrier obtenu en appliquant les options au [now].
     */
    abstract fun toCalendar(now: Calendar): Calendar

    /**
     * Convertit un départ en date et heure.
     *
     * @return Une nouvelle instance de date et heure.
     */
    abstract fun toLocalDateTime(): LocalDateTime
}
