/*
 * Carries a formatted cost with its icon, plus flags for the ticket button and pricing link.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class RoadmapItineraryCostUiModel(
    val cost: String,
    @DrawableRes val costIcon: Int,
    val showBuyTicketButton: Boolean,
    @StringRes val pricingUrl: Int,
    val showPricingUrl: Boolean,
    val contentDescription: String
)
