/*
 * Carries the display-ready details of one ticket: text arrives already formatted as strings or
 * TextContent, while status, support type and image are Android resource ids.
 */
package fr.galrotec.feature.tickets.history.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.core.model.TextContent

/**
 * Zone, supportId, quantity, supportType and validity are nullable, so the screen must handle each
 * being absent.
 */
data class TicketDetailsUiModel(
    @StringRes val status: Int,
    val hasPendingOperation: Boolean,
    val hasPendingOperationButton: Boolean,
    val productLabel: String,
    val date: String,
    val zone: TextContent?,
    @DrawableRes val imageRes: Int,
    val orderId: String,
    val supportId: String?,
    val quantity: String?,
    val total: String,
    @StringRes val supportType: Int?,
    val validity: TextContent?
)
