/*
 * Builds the TicketingBasket for a payment by copying the product's common data and adding the
 * caller's total amount, quantity, zone and validity dates.
 */
package fr.galrotec.feature.tickets.payment.model

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.library.core.extension.formatToIso8601
import fr.galrotec.library.tickets.data.payment.model.TicketingBasket
import java.util.Date

object TicketingBasketBuilder {
    /**
     * Product and network ids become strings, and a null quantity becomes 1. Each date is
     * formatted as ISO 8601 only when given and otherwise stays null. For example, a call with
     * only product and amount yields quantity 1, both validity fields null and no zone.
     */
    fun composeBasket(
        product: CatalogProductDomain,
        totalAmount: Int,
        quantity: Int? = null,
        selectedZoneId: String? = null,
        startDate: Date? = null,
        endDate: Date? = null
    ): TicketingBasket =
        TicketingBasket(
            totalAmount = totalAmount,
            articleCode = product.commonData.articleCode,
            productId = product.commonData.productId.toString(),
            networkId = product.commonData.networkId.toString(),
            quantity = quantity ?: 1,
            validityStartingDate = startDate?.formatToIso8601(),
            validityEndingDate = endDate?.formatToIso8601(),
            itemCategory = product.commonData.paymentInfoItemCategory,
            productCategory = product.commonData.paymentInfoProductCategory,
            zoneId = selectedZoneId,
            requireAuth = product.commonData.requireAuth
        )
}
