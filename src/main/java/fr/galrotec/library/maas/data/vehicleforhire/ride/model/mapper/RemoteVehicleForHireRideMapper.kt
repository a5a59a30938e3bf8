/*
 * Builds a VfhRideDetails from a remote ride in a single expression, reading each field directly
 * from the remote model. Origin and destination always produce a RideAddress: a missing address
 * becomes empty and missing coordinates become 0.0. Driver, vehicle, discount, fees and card
 * fields stay null when their source is absent. The total cost, the cost without discount, the
 * itinerary and both estimated times are read without null checks.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.model.mapper

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.library.api.bff.generated.models.RemoteVtcRideV3
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.geo.LatLng
import kotlinx.datetime.toStdlibInstant
import fr.galrotec.library.maas.data.common.data.toLabel
import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.vehicleforhire.data.model.VfhRideDetails

/**
 * The estimated times go through toStdlibInstant and then toCalendar. The currency code is the
 * enum constant's name. Distance becomes a label via toLabel, and the minute counts are narrowed
 * with toInt. For example, a ride with no origin yields RideAddress with an empty address and
 * LatLng(0.0, 0.0). The card type is resolved through CreditCardType.safeValueOf, even when
 * creditCard is null.
 */
fun RemoteVtcRideV3.toRideDetails(): VfhRideDetails = VfhRideDetails(
    currencyCode = cost.total.currency.name,
    estimatedStartTimeUtc = estimatedUtcStartTime.toStdlibInstant().toCalendar(),
    estimatedEndTimeUtc = estimatedUtcEndTime.toStdlibInstant().toCalendar(),
    origin = RideAddress(
        address = rideItinerary.origin?.address.orEmpty(),
        coordinates = LatLng(
            latitude = rideItinerary.origin?.coordinates?.latitude ?: 0.0,
            longitude = rideItinerary.origin?.coordinates?.longitude ?: 0.0,
        )
    ),
    destination = RideAddress(
        address = rideItinerary.destination?.address.orEmpty(),
        coordinates = LatLng(
            latitude = rideItinerary.destination?.coordinates?.latitude ?: 0.0,
            longitude = rideItinerary.destination?.coordinates?.longitude ?: 0.0,
        )
    ),
    price = cost.total.amount,
    priceWithoutDiscount = cost.totalWithoutDiscount.amount,
    discountPercentage = cost.discount?.percentage,
    discountAmount = cost.discount?.price?.amount,
    driverFirstName = driver?.firstName,
    driverLastName = driver?.lastName,
    driverPhotoUrl = driver?.photo,
    driverPhoneNumber = driver?.phoneNumber,
    vehicleLatitude = vehicleLocation?.latitude,
    vehicleLongitude = vehicleLocation?.longitude,
    vehicleBrand = driver?.vehicle?.brand,
    vehicleModel = driver?.vehicle?.model,
    vehicleColor = driver?.vehicle?.color,
    vehicleNumberPlate = driver?.vehicle?.numberPlate,
    totalRideDistance = rideItinerary.distance?.toLabel(),
    minutesBeforeDriverReachesClient = minutesBeforeDriverReachesClient?.toInt(),
    estimatedTimeOfArrivalInMinutes = minutesBeforeArrivalToDestination?.toInt(),
    cancellationFees = cost.cancellationFees?.amount,
    creditCardLastDigits = creditCard?.lastDigits,
    creditCardType = CreditCardType.safeValueOf(creditCard?.type)
)
