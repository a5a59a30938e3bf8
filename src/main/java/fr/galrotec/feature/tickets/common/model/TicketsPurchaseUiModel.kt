/*
 * Holds the display values for one ticket purchase: image resource, texts, an optional price, and
 * a click action.
 */
package fr.galrotec.feature.tickets.common.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class TicketsPurchaseUiModel(
    @DrawableRes val image: Int,
    val title: String,
    val date: String,
    val status: String,
    val price: Int?,
    val quantity: String,
    val contentDescription: String,
    val action: () -> Unit
)
