/*
 * Describes an alert as Gson exchanges it in JSON. Each field reads and writes the key named in
 * its SerializedName, so renaming a property keeps the wire format. The type string is checked by
 * lint against three constants through Type, and the optional schedule sits in Times.
 */
package com.calvevel.account.network.useraccount.dto

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

data class AlertDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("activate")
    val activate: Boolean,
    @SerializedName("label")
    val label: String,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("transportMode")
    val transportMode: String,
    @SerializedName("times")
    val times: Times?,
    @SerializedName("fromFavoriteId")
    val fromFavoriteId: String,
    @SerializedName("toFavoriteId")
    val toFavoriteId: String,
    @SerializedName("type")
    @Type val type: String
) {
    /**
     * Either the day list or the hour may be absent in the JSON and arrive as null, so callers
     * must handle both.
     */
    data class Times(
        @SerializedName("days")
        val days: List<String>?,
        @SerializedName("hour")
        val hour: String?
    )

    /**
     * StringDef only drives lint checks at compile time; Gson still accepts any other string the
     * server sends.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(TYPE_OTHER, TYPE_HOME_TO_WORK, TYPE_WORK_TO_HOME)
    annotation class Type

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        DAY_MONDAY,
        DAY_TUESDAY,
        DAY_WEDNESDAY,
        DAY_THURSDAY,
        DAY_FRIDAY,
        DAY_SATURDAY,
        DAY_SUNDAY
    )
    annotation class Day

    companion object {
        const val TYPE_OTHER = "OTHER"
        const val TYPE_HOME_TO_WORK = "HOMEWORK"
        const val TYPE_WORK_TO_HOME = "WORKHOME"

        const val DAY_MONDAY = "Mon"
        const val DAY_TUESDAY = "Tue"
        const val DAY_WEDNESDAY = "Wed"
        const val DAY_THURSDAY = "Thu"
        const val DAY_FRIDAY = "Fri"
        const val DAY_SATURDAY = "Sat"
        const val DAY_SUNDAY = "Sun"

        /**
         * Pattern of 24-hour hours and minutes with zero padding: 7:05 PM formats as 19:05.
         */
        const val HOUR_FORMAT = "HH:mm"
    }
}
