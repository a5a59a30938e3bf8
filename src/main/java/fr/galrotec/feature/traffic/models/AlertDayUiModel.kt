/*
 * One weekday in an alert slot and whether it is selected.
 */
package fr.galrotec.feature.traffic.models

import androidx.compose.runtime.Stable
import kotlinx.datetime.DayOfWeek

@Stable
data class AlertDayUiModel(
    val dayOfWeek: DayOfWeek,
    val checked: Boolean
)
