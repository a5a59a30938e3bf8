/*
 * Alert period whose start and end hours are plain strings, unlike the Calendar-based UI model.
 */
package fr.galrotec.library.alert.model

import fr.galrotec.library.core.model.WeekDay

data class LineAlertPeriod(val id: String, val line: String, val days: Set<WeekDay>, val startHour: String, val endHour: String)
