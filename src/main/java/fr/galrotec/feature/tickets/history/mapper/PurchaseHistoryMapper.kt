/*
 * Converts purchase history domain records into list-item UI models. A status becomes a string
 * resource, an amount in cents becomes a euro label, dates are formatted in a short and a full
 * form, and a spoken description is built from the non-empty parts.
 */
package fr.galrotec.feature.tickets.history.mapper

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.library.core.extension.formatToDisplay
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.design.extension.spToPx
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import timber.log.Timber
import java.util.Locale

@VisibleForTesting
fun TicketsPurchaseStatus.toLabel(): Int =
    when (this) {
        TicketsPurchaseStatus.DELIVERED -> R.string.tickets_history_status_delivered
        TicketsPurchaseStatus.PENDING_OPERATION -> R.string.tickets_history_status_pending_op
        TicketsPurchaseStatus.PENDING_REFUND -> R.string.tickets_history_status_pending_refund
        TicketsPurchaseStatus.REFUND -> R.string.tickets_history_status_refunded
        TicketsPurchaseStatus.UNCERTAIN -> R.string.tickets_history_status_unknown
    }

/**
 * Returns null instead of throwing when any step fails, so callers can drop records that cannot be
 * shown.
 */
fun ContractHistoryDomain.toUiModel(context: Context): TicketsHistoryItemUiModel? =
    try {
        val title = label.orEmpty()
        // A null amount gives an empty price label rather than a zero price.
        val price = amount?.let { price ->
            SpannableStringBuilder()
                .apply {
                    // Integer division gives the euros and the remainder gives the cents. For
                    // example, 1250 becomes "12", then "," and "50", then a non-breaking space and
                    // "€".
                    append((price / 100).toString())
                    val smallerSpan = AbsoluteSizeSpan(12.spToPx)
                    val start = length
                    append(",")
                    // The %02d format pads the cents, so 1205 shows "05" rather than "5".
                    append(String.format(Locale.getDefault(), "%02d", price - (price / 100) * 100))
                    nbsp()
                    append("€")
                    setSpan(smallerSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                .let { SpannedString(it) }
                .toString()
        }.orEmpty()
        // The short-month form is shown on screen, and the full form below is used for
        // accessibility.
        val date = date?.let { context.getString(R.string.tickets_history_date, it.formatToDisplayWithShortMonth()) }.orEmpty()
        val dateAccessibility = this.date?.let { context.getString(R.string.tickets_history_date, it.formatToDisplay()) }.orEmpty()
        // An empty quantity gives an empty label, which the description filter then leaves out.
        val quantity = if (quantity.isNotEmpty() || quantity.isNotBlank()) {
            context.getString(R.string.tickets_history_quantity, quantity)
        } else {
            ""
        }
        val statusLabel = status.toLabel()

        TicketsHistoryItemUiModel(
            image = productId
                ?.let { ContractTariff.fromProductId(it.toIntOrNull()) }
                .toImageResId(),
            title = title,
            dateLabel = date,
            status = statusLabel,
            price = price,
            priceInCents = this.amount,
            quantity = quantity,
            contentDescription = listOf(title, price, dateAccessibility, quantity, context.getString(statusLabel))
                .filter { it.isNotEmpty() }
                .joinToString(", "),
            contractHistoryDomain = this
        )
    } catch (cause: Exception) {
        // Any exception is logged at debug level with the record, and the item is skipped.
        Timber.d(cause, "[Converter] Conversion of %s failed", this)
        null
    }
