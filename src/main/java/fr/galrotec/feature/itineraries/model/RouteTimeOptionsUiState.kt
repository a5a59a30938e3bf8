/*
 * Holds the time options screen state for Compose: tabs over RouteTimeOptionMode, deferred time
 * entries, the selected date-time with its selectable dates, and the chosen time option.
 */
package fr.galrotec.feature.itineraries.model

import androidx.compose.runtime.Stable

import fr.galrotec.designcompose.model.RssTabsUiModel

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

@Stable
data class RouteTimeOptionsUiState(
    val modeTabsUiModel: RssTabsUiModel<RouteTimeOptionMode>,
    val times: List<RouteTimeOptionsDeferredTimes>,
    val selectedDateTime: LocalDateTime,
    val selectableDates: List<LocalDate>,
    val selectedTimeOption: TimeOptionUiModel
)
