/*
 * Pairs a drawable icon resource id with the click callback of a month selector button.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes

data class NlpUsageTrackingMonthSelectorButtonUiModel(
    @DrawableRes val iconId: Int,
    val onClick: () -> Unit
)
