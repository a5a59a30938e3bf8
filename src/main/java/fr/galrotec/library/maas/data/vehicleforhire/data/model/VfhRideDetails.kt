/*
 * Holds one vehicle-for-hire ride's details as a single value: estimated times, origin and
 * destination, pricing and discount, driver, vehicle position and description, arrival estimates
 * and the payment card.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.model

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.library.maas.data.common.model.RideAddress
import java.util.Calendar

/**
 * Only the currency code, both estimated times, both addresses and the card type are required.
 * Every other property may be null, so readers must handle it being absent. Prices, discounts,
 * distance and fees are strings, not numbers.
 */
data class VfhRideDetails(
    val currencyCode: String,
    val estimatedStartTimeUtc: Calendar,
    val estimatedEndTimeUtc: Calendar,
    val origin: RideAddress,
    val destination: RideAddress,
    val price: String?,
    val priceWithoutDiscount: String?,
    val discountPercentage: String?,
    val discountAmount: String?,
    val driverFirstName: String?,
    val driverLastName: String?,
    val driverPhotoUrl: String?,
    val driverPhoneNumber: String?,
    val vehicleLatitude: Double?,
    val vehicleLongitude: Double?,
    val vehicleBrand: String?,
    val vehicleModel: String?,
    val vehicleColor: String?,
    val vehicleNumberPlate: String?,
    val totalRideDistance: String?,
    val minutesBeforeDriverReachesClient: Int?,
    val estimatedTimeOfArrivalInMinutes: Int?,
    val cancellationFees: String?,
    val creditCardLastDigits: String?,
    val creditCardType: CreditCardType
)
