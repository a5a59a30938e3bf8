/*
 * Display form of an alert period: chosen weekdays with start and end times as calendars.
 */
package fr.galrotec.library.alert.model

import fr.galrotec.library.core.model.WeekDay
import java.util.Calendar

data class AlertPeriodUiModel(
    val id: String?,
    val days: Set<WeekDay>,
    val startTime: Calendar,
    val endTime: Calendar
)
