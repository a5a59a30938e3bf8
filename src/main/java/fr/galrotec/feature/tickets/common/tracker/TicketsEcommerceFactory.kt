/*
 * Builds analytics e-commerce items and transactions for a ticket, from either a catalog product
 * or a user's product selection. Prices arrive as integer cents and are divided by 100 into euros,
 * with the currency fixed to EUR. Each transaction wraps a single item built by the matching item
 * method. The support is mapped to a category label for the item and to a loading-support label
 * for the transaction.
 */
package fr.galrotec.feature.tickets.common.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.UserProductSelection

import javax.inject.Inject

class TicketsEcommerceFactory @Inject constructor() {

    /**
     * Takes the id and name from the product's common data. The price stays per unit, so 250 cents
     * becomes 2.5, and the quantity is passed through without multiplying it.
     */
    fun createEcommerceItemFromProduct(
        product: CatalogProductDomain,
        support: SourceTypeDomain,
        price: Int,
        quantity: Int,
        itemListId: String? = null,
        itemlistName: String? = null
    ): TicketsEcommerceItem = TicketsEcommerceItem(
        id = product.commonData.articleCode,
        name = product.commonData.title,
        price = price.toDouble() / 100.0,
        currency = "EUR",
        support = support.toCategoryTracking(),
        quantity = quantity,
        listId = itemListId,
        listName = itemlistName
    )

    /**
     * Same mapping as createEcommerceItemFromProduct, but reads the article code and title
     * straight from the selection.
     */
    fun createEcommerceItemFromUserSelection(
        product: UserProductSelection,
        support: SourceTypeDomain,
        price: Int,
        quantity: Int,
        itemListId: String? = null,
        itemlistName: String? = null
    ): TicketsEcommerceItem = TicketsEcommerceItem(
        id = product.articleCodeId,
        name = product.productTitle,
        price = price.toDouble() / 100.0,
        currency = "EUR",
        support = support.toCategoryTracking(),
        quantity = quantity,
        listId = itemListId,
        listName = itemlistName
    )

    /**
     * The value is quantity times unit price in cents, so 3 × 250 gives 7.5. The product is
     * computed as Int before conversion, so it wraps past Int.MAX_VALUE cents. The single item
     * carries no list id or name, and paymentMeans is always null.
     */
    fun createEcommerceTransactionFromProduct(
        product: CatalogProductDomain,
        support: SourceTypeDomain,
        price: Int,
        quantity: Int,
        transactionId: String? = null
    ) = TicketsEcommerceTransaction(
        totalPrice = (quantity * price).toDouble() / 100.0,
        currency = "EUR",
        ecommerceItems = listOf(
            createEcommerceItemFromProduct(
                product = product,
                support = support,
                price = price,
                quantity = quantity
            )
        ),
        transactionId = transactionId,
        paymentMeans = null,
        loadingSupport = support.toSupportTracking()
    )

    /**
     * Mirrors the product variant: the total is quantity times price computed as Int before the
     * division, so 2 × 190 gives 3.8, and payment means stays null.
     */
    fun createEcommerceTransactionFromUserSelection(
        product: UserProductSelection,
        support: SourceTypeDomain,
        price: Int,
        quantity: Int,
        transactionId: String? = null
    ) = TicketsEcommerceTransaction(
        totalPrice = (quantity * price).toDouble() / 100.0,
        currency = "EUR",
        ecommerceItems = listOf(
            createEcommerceItemFromUserSelection(
                product = product,
                support = support,
                price = price,
                quantity = quantity
            )
        ),
        transactionId = transactionId,
        paymentMeans = null,
        loadingSupport = support.toSupportTracking()
    )
}
