/*
 * Holds a serializable alert record with an optional schedule, plus runtime-retained marker
 * annotations for day and type strings and the string constants those fields use.
 */
package com.calvevel.account.data.alerts.entities

import kotlinx.serialization.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The id may be null, and times and both favorite ids default to null, so an alert can be built
 * without them.
 */
@Serializable
data class AlertEntity(val id: String?, val activate: Boolean, val label: String, val provider: String, val transportMode: String, val times: Times? = null, val fromFavoriteId: String? = null, val toFavoriteId: String? = null, @Type val type: String) {

    /**
     * The hour string is written in HOUR_FORMAT, so half past eight is "08:30".
     */
    @Serializable
    data class Times(@Day val days: List<String>?, val hour: String?)

    /**
     * With runtime retention, reflection can still read these annotations while the app runs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Day

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    @Suppress("MaxLineLength")
    companion object {
        /**
         * This is a 24-hour pattern, so 5:30 pm is written "17:30".
         */
        const val HOUR_FORMAT = "HH:mm"

        const val TYPE_HOME_TO_WORK = "HOMEWORK"
        const val TYPE_WORK_TO_HOME = "WORKHOME"
        const val TYPE_OTHER = "OTHER"

        const val DAY_MONDAY = "Mon"
        const val DAY_TUESDAY = "Tue"
        const val DAY_WEDNESDAY = "Wed"
        const val DAY_THURSDAY = "Thu"
        const val DAY_FRIDAY = "Fri"
        const val DAY_SATURDAY = "Sat"
        const val DAY_SUNDAY = "Sun"
    }
}
