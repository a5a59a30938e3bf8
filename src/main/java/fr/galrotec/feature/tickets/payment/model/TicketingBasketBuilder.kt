package fr.galrotec.feature.tickets.payment.model

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.library.core.extension.formatToIso8601
import fr.galrotec.library.tickets.data.payment.model.TicketingBasket
import java.util.Date

/**
 * Turns a catalog product and the buyer's choices into the basket sent for payment.
 */
object TicketingBasketBuilder {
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
            productValidityStart = startDate?.formatToIso8601(),
            productValidityEnd = endDate?.formatToIso8601(),
            paymentInfoItemCategory = product.commonData.paymentInfoItemCategory,
            paymentInfoProductCategory = product.commonData.paymentInfoProductCategory,
            selectedZoneId = selectedZoneId,
            requireAuth = product.commonData.requireAuth
        )
}
