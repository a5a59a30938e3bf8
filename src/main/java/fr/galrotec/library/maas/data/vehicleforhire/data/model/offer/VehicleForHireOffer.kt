/*
 * Holds one vehicle-for-hire offer built by both remote mappers. Amounts stay strings, and pricing
 * fields are nullable for offers that have no quote.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.model.offer

import java.util.Currency

/**
 * mspReference and termsAndConditionsUrl are set only by the order mapper, and quoteId only by the
 * search converter.
 */
data class VehicleForHireOffer(
    val reference: String,
    val vendorColor: String,
    val vehicleIconUrl: String,
    val vehicleType: String,
    val seatCount: Int,
    val luggageCount: Int?,
    val isAvailable: Boolean,
    val price: String?,
    val priceWithoutDiscount: String?,
    val discountPercentage: String?,
    val discountAmount: String?,
    val currency: Currency?,
    val mspReference: String? = null,
    val quoteId: String? = null,
    val termsAndConditionsUrl: String? = null,
    val discountConditions: String? = null
)
