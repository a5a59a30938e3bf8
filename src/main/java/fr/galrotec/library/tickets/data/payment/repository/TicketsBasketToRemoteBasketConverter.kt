/*
 * Converts a ticket basket into its remote DTO, keeping the total amount at basket level and
 * moving every product field into a single item.
 */
package fr.galrotec.library.tickets.data.payment.repository

import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.tickets.data.payment.model.TicketsBasket
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsBasket
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsBasketItem

import javax.inject.Inject
import javax.inject.Singleton

/**
 * convert domain [TicketsBasket] object to remote [RemoteTicketsBasket] DTO object
 */
@Singleton
class TicketsBasketToRemoteBasketConverter @Inject constructor() :
    BaseConverter<TicketsBasket, RemoteTicketsBasket>() {

    /**
     * The remote basket takes a list, but the source holds one product, so the list always has
     * exactly one item; quantity is copied as given, so a quantity of 3 still yields one item with
     * quantity 3, not three items.
     */
    override fun doConversion(source: TicketsBasket) =
        RemoteTicketsBasket(
            source.totalAmount,
            listOf(
                RemoteTicketsBasketItem(
                    articleCode = source.articleCode,
                    productId = source.productId,
                    zoneId = source.zoneId,
                    networkId = source.networkId,
                    validityStartingDate = source.validityStartingDate,
                    validityEndingDate = source.validityEndingDate,
                    quantity = source.quantity,
                    itemCategory = source.itemCategory,
                    productCategory = source.productCategory
                )
            )
        )
}
