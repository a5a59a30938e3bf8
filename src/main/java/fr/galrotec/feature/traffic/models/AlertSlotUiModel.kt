/*
 * One alert time window: the chosen weekdays, the start and end times, and whether the user may
 * remove it.
 */
package fr.galrotec.feature.traffic.models

import androidx.compose.runtime.Stable
import kotlinx.datetime.LocalTime

@Stable
data class AlertSlotUiModel(
    val days: List<AlertDayUiModel>,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val deletable: Boolean
)
