/*
 * Converts a purchase history result into a Success UI state, with one list item per purchase in
 * source order; an empty purchase list gives an empty Success. Each contract gets a title, a price
 * built from its amount in cents, localized date and quantity labels, and a status string
 * resource. It also gets an image picked from the tariff parsed out of its product id, plus a
 * spoken description joining the non-empty texts. The raw contract is attached to the item for the
 * detail screen.
 */
package fr.galrotec.feature.tickets.history.viewmodel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.ContractsHistoryDomain
import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.model.TicketsHistoryUiModel.Success
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToDisplay
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.design.extension.spToPx
import fr.galrotec.library.tickets.common.core.model.ContractTariff

import javax.inject.Inject

@Suppress("MagicNumber")
internal class TicketsPurchasesResultToUiModelConverter @Inject constructor(
    private val context: Context
) : BaseConverter<ContractsHistoryDomain, Success>() {
    override fun doConversion(source: ContractsHistoryDomain): Success {
        val list = source.purchases.map { it.toHistoryItem() }
        return Success(list)
    }

    /**
     * Splits the cents into euros and a remainder, then shrinks the decimal part and the currency
     * sign to 12 sp. For example, 1250 yields 12, then a smaller ,50, a non-breaking space and the
     * euro sign. A null amount gives an empty string.
     */
    private fun Int?.formatPrice(): CharSequence {
        if (this == null) {
            return ""
        }
        val builder = SpannableStringBuilder()
        val euros = this / 100
        val cents = this.minus(euros * 100)
        builder.append(euros.toString())
        val span = AbsoluteSizeSpan(12.spToPx)
        val start = builder.length
        builder.append(",")
        val cents2Digits = String.format("%02d", cents)
        builder.append(cents2Digits)
        builder.nbsp()
        builder.append("\u20ac")
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    @Suppress("MagicNumber")
    private fun ContractHistoryDomain.toHistoryItem(): TicketsHistoryItemUiModel {
        val title = label.orEmpty()
        val formattedPrice = amount.formatPrice()
        // The row shows the short-month date, and the full format goes only into the content
        // description. Both are empty when the date is null.
        val formattedShortDate = date?.let {
            context.getString(R.string.tickets_history_date, it.formatToDisplayWithShortMonth())
        }.orEmpty()
        val formattedDate = date?.let {
            context.getString(R.string.tickets_history_date, it.formatToDisplay())
        }.orEmpty()
        val formattedQuantity = quantity?.let {
            context.getString(R.string.tickets_history_quantity, quantity)
        }.orEmpty()
        val labelRes = status.toLabel()
        // A null product id leaves the tariff null, and a non-numeric one reaches fromProductId as
        // null. In either case toImageResId receives the result.
        val ticketTariff = productId
            ?.let { ContractTariff.fromProductId(it.toIntOrNull()) }
        val imageRes = ticketTariff.toImageResId()
        val statusLabel = context.getString(labelRes)
        val contentDescription = listOf(title, formattedPrice, formattedDate, formattedQuantity, statusLabel)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
        return TicketsHistoryItemUiModel(
            image = imageRes,
            title = title,
            dateLabel = formattedShortDate,
            status = labelRes,
            price = formattedPrice.toString(),
            priceInCents = amount,
            quantity = formattedQuantity,
            contentDescription = contentDescription,
            contractHistoryDomain = this
        )
    }

    @VisibleForTesting
    fun TicketsPurchaseStatus.toLabel() = when (this) {
        TicketsPurchaseStatus.DELIVERED -> R.string.tickets_history_status_delivered
        TicketsPurchaseStatus.PENDING_OPERATION -> R.string.tickets_history_status_pending_op
        TicketsPurchaseStatus.PENDING_REFUND -> R.string.tickets_history_status_pending_refund
        TicketsPurchaseStatus.REFUND -> R.string.tickets_history_status_refunded
        TicketsPurchaseStatus.UNCERTAIN -> R.string.tickets_history_status_unknown
    }
}
