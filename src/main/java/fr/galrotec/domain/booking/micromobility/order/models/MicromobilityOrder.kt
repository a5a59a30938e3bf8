/*
 * Holds one micromobility order as immutable data, joining its references, status, payment card,
 * route, price, timing, vehicle and provider assets so they can be passed around as one value.
 */
package fr.galrotec.domain.booking.micromobility.order.models

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.domain.booking.common.models.ProviderAssets

/**
 * Card digits, itinerary and discount condition default to null, and both URLs default to an empty
 * string, so callers may omit these five fields.
 */
data class MicromobilityOrder(
    val orderReference: String,
    val offerReference: String,
    val orderStatus: String,
    val creditCardDigits: String? = null,
    val creditCardType: CreditCardType,
    val itinerary: MicromobilityItinerary? = null,
    val endRidePhotoUploadUrl: String = "",
    val price: MicromobilityPrice,
    val time: MicromobilityTime,
    val vehicle: MicromobilityVehicle,
    val providerAssets: ProviderAssets,
    val termsAndConditionsUrl: String = "",
    val discountCondition: String? = null
)
