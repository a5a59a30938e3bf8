/*
 * Carries one weekday's opening time ranges, possibly null, and a highlight flag.
 */
package fr.galrotec.feature.aroundme.model

import kotlinx.datetime.DayOfWeek

data class TimetableDayUiModel(
    val dayOfWeek: DayOfWeek,
    val openTimeRanges: List<String>?,
    val isHighlighted: Boolean = false
)
