package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.NlpUsageTrackingMonthSelectorButtonUiModel

/**
 * UI state for the usage tracking header.
 *
 * @property monthSelector State of the month selector
 * @property usageSummary Usage summary
 */
data class NlpManagementUsageTrackingHeaderUiState(
    val monthSelector: MonthSelector,
    val usageSummary: UsageSummary,
) {

    /**
     * Month selector configuration.
     *
     * @property label Formatted month label
     * @property previousButton Previous month button model, or null
     * @property nextButton Next month button model, or null
     */
    data class MonthSelector(
        val label: String,
        val previousButton: NlpUsageTrackingMonthSelectorButtonUiModel?,
        val nextButton: NlpUsageTrackingMonthSelectorButtonUiModel?,
    )

    /**
     * Usage summary for the selected month.
     *
     * @property journeysLabelId String resource for the journeys label
     * @property journeysValue Formatted journeys count
     * @property costLabel Label for the cost block
     * @property costValue Formatted cost amount
     */
    data class UsageSummary(
        @param:StringRes val journeysLabelId: Int = R.string.tickets_nlp_management_contract_month_in_progress_journeys_label,
        val journeysValue: String,
        val costLabel: String,
        val costValue: String,
    )
}
