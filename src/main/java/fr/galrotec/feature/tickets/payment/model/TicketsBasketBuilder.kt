/*
 * Builds one payment basket entry for a selected ticket product. Identifiers, network and payment
 * categories come from the selection, and the remaining fields come from the caller's arguments.
 */
package fr.galrotec.feature.tickets.payment.model

import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain
import fr.galrotec.library.core.extension.formatToIso8601
import java.util.Date

internal object TicketsBasketBuilder {
    /**
     * The index argument is stored as totalAmount and label as zoneId. Start and end dates are
     * formatted to ISO 8601 only when given, otherwise those fields stay null.
     */
    fun composeBasket(
        product: UserProductSelection,
        index: Int,
        quantity: Int? = null,
        label: String? = null,
        startDate: Date? = null,
        endDate: Date? = null,
    ) = TicketsBasketDomain(
        totalAmount = index,
        articleCode = product.articleCodeId,
        productId = product.productId,
        zoneId = label,
        networkId = product.networkId,
        validityStartingDate = startDate?.formatToIso8601(),
        validityEndingDate = endDate?.formatToIso8601(),
        // A missing quantity counts as a single product
        quantity = quantity ?: 1,
        itemCategory = product.paymentInfoItemCategory,
        productCategory = product.paymentInfoProductCategory,
        requireAuth = product.requireAuth,
    )
}
