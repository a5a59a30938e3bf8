/*
 * Holds one alert as a data class with value equality over all fields, a Type, the list of Days it
 * covers, and an hour and minutes that may be null.
 */
package com.calvevel.account.model

data class Alert(
    val uuid: String,
    val activate: Boolean,
    val provider: String,
    val transportMode: String,
    val fromFavoriteId: String,
    val toFavoriteId: String,
    val label: String,
    val type: Type,
    val day: List<Day>,
    val hour: Int?,
    val minutes: Int?
) {
    enum class Type {
        FROM_HOME_TO_WORK,
        FROM_WORK_TO_HOME,
        OTHER
    }
    /**
     * Runs from SUNDAY to SATURDAY, so ordinal 0 is SUNDAY and 6 is SATURDAY; any code that maps
     * ordinals depends on this order.
     */
    enum class Day {
        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY
    }
}
