/*
 * Groups the values for the time option UI: the mode tabs, the chosen date-time, the dates offered
 * for picking and the selected option. It is marked @Stable for Compose.
 */
package fr.galrotec.feature.transit.details.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.model.RssTabsUiModel
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

@Stable
data class TransitTimeOptionUiState(
    val tabsUiModel: RssTabsUiModel<TransitTimeOptionMode>,
    val selectedDateTime: LocalDateTime,
    val selectableDates: List<LocalDate>,
    val selectedTimeOption: TimeOptionUiModel,
)
