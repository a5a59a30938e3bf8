/*
 * Groups an order's price figures as text; every amount may be null, but currencyCode is required.
 */
package fr.galrotec.domain.booking.micromobility.order.models

data class MicromobilityPrice(
    val priceWithUnit: MicromobilityPriceWithUnit?,
    val totalPrice: String?,
    val totalPriceWithoutDiscount: String?,
    val discountPercentage: String?,
    val discountAmount: String?,
    val rideCost: String?,
    val currencyCode: String
)
