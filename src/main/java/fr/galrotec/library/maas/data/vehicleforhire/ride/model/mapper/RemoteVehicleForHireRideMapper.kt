package fr.galrotec.library.maas.data.vehicleforhire.ride.model.mapper

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.library.api.bff.generated.models.RemoteVtcRideV3
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.maas.data.common.data.toLabel
import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.vehicleforhire.data.model.VfhRideDetails

/**
 * Absent origin or destination becomes an empty address at 0.0, 0.0 rather than null, while absent
 * driver, discount, vehicle location and card fields stay null. The cost total and total without
 * discount are read without null checks, so both must be present. The minute counts are narrowed
 * with toInt.
 */
fun RemoteVtcRideV3.toRideDetails(): VfhRideDetails = VfhRideDetails(
    currency = cost.total.currency.name,
    estimatedUtcStartTime = estimatedUtcStartTime.toCalendar(),
    estimatedUtcEndTime = estimatedUtcEndTime.toCalendar(),
    origin = RideAddress(
        address = rideItinerary.origin?.address.orEmpty(),
        latLng = LatLng(
            latitude = rideItinerary.origin?.coordinates?.latitude ?: 0.0,
            longitude = rideItinerary.origin?.coordinates?.longitude ?: 0.0,
        )
    ),
    destination = RideAddress(
        address = rideItinerary.destination?.address.orEmpty(),
        latLng = LatLng(
            latitude = rideItinerary.destination?.coordinates?.latitude ?: 0.0,
            longitude = rideItinerary.destination?.coordinates?.longitude ?: 0.0,
        )
    ),
    totalPrice = cost.total.amount,
    totalPriceWithoutDiscount = cost.totalWithoutDiscount.amount,
    discountPercentage = cost.discount?.percentage,
    discountPrice = cost.discount?.price?.amount,
    driverFirstName = driver?.firstName,
    driverLastName = driver?.lastName,
    driverPhotoUrl = driver?.photo,
    driverPhoneNumber = driver?.phoneNumber,
    driverLat = vehicleLocation?.latitude,
    driverLng = vehicleLocation?.longitude,
    vehicleBrand = driver?.vehicle?.brand,
    vehicleModel = driver?.vehicle?.model,
    vehicleColor = driver?.vehicle?.color,
    vehicleLicenceNumber = driver?.vehicle?.numberPlate,
    distanceLabel = rideItinerary.distance?.toLabel(),
    minutesBeforeDriverReachesClient = minutesBeforeDriverReachesClient?.toInt(),
    minutesBeforeArrivalToDestination = minutesBeforeArrivalToDestination?.toInt(),
    cancellationFees = cost.cancellationFees?.amount,
    creditCardLastFour = creditCard?.lastDigits,
    creditCardType = CreditCardType.safeValueOf(creditCard?.type)
)
