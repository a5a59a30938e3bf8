/*
 * Describes one alert window by line, days, hour range and deletion flag.
 */
package fr.galrotec.domain.account.data.models

data class AlertPeriod(
    val id: String?,
    val line: String?,
    val days: Set<Int>,
    val startHour: String,
    val endHour: String,
    var deleted: Boolean?
)
