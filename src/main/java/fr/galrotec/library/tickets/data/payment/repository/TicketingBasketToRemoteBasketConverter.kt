/*
 * Maps the app's TicketingBasket onto the remote basket model the payment web service expects. It
 * runs inside BaseConverter's convert, which hands a ConversionResult back to
 * TicketingPaymentRepository.
 */
package fr.galrotec.library.tickets.data.payment.repository

import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.tickets.data.payment.model.TicketingBasket
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingBasket
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingBasketItem

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TicketingBasketToRemoteBasketConverter @Inject constructor() : BaseConverter<TicketingBasket, RemoteTicketingBasket>() {
    override fun doConversion(source: TicketingBasket): RemoteTicketingBasket {
        return with(source) {
            // totalAmount stays at basket level. Every other field goes into a single item, passed
            // by position, so the argument order must follow the RemoteTicketingBasketItem
            // constructor. The resulting list always holds exactly one item.
            RemoteTicketingBasket(
                totalAmount,
                listOf(
                    RemoteTicketingBasketItem(
                        articleCode,
                        productId,
                        zoneId,
                        networkId,
                        validityStartingDate,
                        validityEndingDate,
                        quantity,
                        itemCategory,
                        productCategory
                    )
                )
            )
        }
    }
}
