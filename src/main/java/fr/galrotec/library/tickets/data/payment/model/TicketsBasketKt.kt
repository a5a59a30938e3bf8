/*
 * Copies all eleven basket fields by name between the domain basket and the Parcelable data
 * basket, one function per direction; JvmName fixes the Java-facing class name.
 */
@file:JvmName("TicketsBasketKt")

package fr.galrotec.library.tickets.data.payment.model

import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain

/**
 * Every argument is passed explicitly, so the data class defaults never apply and null fields stay
 * null.
 */
fun TicketsBasketDomain.toData(): TicketsBasket {
    return TicketsBasket(
        totalAmount = totalAmount,
        articleCode = articleCode,
        productId = productId,
        zoneId = zoneId,
        networkId = networkId,
        validityStartingDate = validityStartingDate,
        validityEndingDate = validityEndingDate,
        quantity = quantity,
        itemCategory = itemCategory,
        productCategory = productCategory,
        requireAuth = requireAuth,
    )
}

/**
 * Mirror of toData; a field added to either class must be added to both mappers.
 */
fun TicketsBasket.toDomain(): TicketsBasketDomain {
    return TicketsBasketDomain(
        totalAmount = totalAmount,
        articleCode = articleCode,
        productId = productId,
        zoneId = zoneId,
        networkId = networkId,
        validityStartingDate = validityStartingDate,
        validityEndingDate = validityEndingDate,
        quantity = quantity,
        itemCategory = itemCategory,
        productCategory = productCategory,
        requireAuth = requireAuth,
    )
}
