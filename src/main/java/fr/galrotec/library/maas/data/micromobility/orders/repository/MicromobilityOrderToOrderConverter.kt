/*
 * Converts the remote micromobility order payload into the domain MicromobilityOrder through
 * BaseConverter's doConversion hook. Provider assets, pricing, credit card, itinerary, timing and
 * vehicle data are copied field by field from the nested remote structures. Optional remote values
 * mostly stay nullable in the domain model. The exceptions are the parking photo URL, which is
 * defaulted with orEmpty(), and a few values that are derived rather than copied as they are.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPrice
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPriceWithUnit
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityTime
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityVehicle
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderV8
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.maas.data.micromobility.mappers.toMicromobilityItinerary
import fr.galrotec.library.maas.data.micromobility.model.toOfferUnit
import javax.inject.Inject

class MicromobilityOrderToOrderConverter
    @Inject
    constructor() : BaseConverter<RemoteMicromobilityOrderV8, MicromobilityOrder>() {
        // The mapping does no validation. periodUnit is null for any rate unit other than per
        // minute, while periodPrice is still copied. The single currency code comes only from the
        // unlock price, and the currencies of the other amounts are not read. Order status and
        // vehicle type keep their toString() text, and an absent itinerary, total, discount or
        // ride cost stays null.
        override fun doConversion(source: RemoteMicromobilityOrderV8): MicromobilityOrder =
            MicromobilityOrder(
                orderReference = source.orderReference,
                offerReference = source.offerReference,
                orderStatus = source.orderStatus.toString(),
                providerAssets =
                    ProviderAssets(
                        logoUrl = source.provider.assets.logo.svg,
                        logoName = source.provider.assets.logo.name,
                        iconUrl = source.provider.assets.icon.svg,
                        color = source.provider.color,
                        name = source.provider.name,
                        pictoSausageUrl = source.provider.assets.pictoSausage?.svg,
                    ),
                price =
                    MicromobilityPrice(
                        priceWithUnit =
                            MicromobilityPriceWithUnit(
                                unlockPrice = source.ride.pricing.unlockPrice.amount,
                                periodPrice = source.ride.pricing.rate.price.amount,
                                periodUnit = source.ride.pricing.rate.unit.toOfferUnit(),
                            ),
                        totalPrice = source.ride.pricing.total?.amount,
                        totalPriceWithoutDiscount = source.ride.pricing.totalWithoutDiscount?.amount,
                        discountPercentage = source.ride.pricing.discount?.percentage,
                        discountAmount = source.ride.pricing.discount?.price?.amount,
                        rideCost = source.ride.pricing.rideCost?.amount,
                        currencyCode = source.ride.pricing.unlockPrice.currency.toString(),
                    ),
                creditCardDigits =
                    source.ride.creditCard.lastDigits,
                creditCardType = CreditCardType.safeValueOf(source.ride.creditCard.type),
                itinerary = source.ride.rideItinerary?.toMicromobilityItinerary(),
                endRidePhotoUploadUrl = source.ride.parkingPhotoUploadUrl.orEmpty(),
                time =
                    source.ride.rideTime.run {
                        // Inside run, unqualified names refer to rideTime, and source.ride is
                        // reached explicitly for the maximum duration. A maximum of 0 maps to
                        // null, while any other value, for example 30, becomes 30L. The locking
                        // date and ride duration are null when the remote values are absent.
                        MicromobilityTime(
                            unlockingDate = rideUnlockingUtcTime.toCalendar(),
                            lockingDate = rideLockingUtcTime?.toCalendar(),
                            rideDurationInMinute = durationInMinutes?.toLong(),
                            maxRideDurationInMinutes = if (source.ride.maxRideDurationInMinutes != 0) source.ride.maxRideDurationInMinutes.toLong() else null,
                        )
                    },
                vehicle =
                    source.ride.vehicle.run {
                        // hasPhysicalLock is the negation of isLockable. For example, a vehicle
                        // reporting isLockable = true gets hasPhysicalLock = false.
                        MicromobilityVehicle(
                            vehicleIconUrl = assets.icon.svg,
                            vehicleCode = code,
                            vehicleType = type.toString(),
                            batteryLevel = batteryPercentage,
                            hasPhysicalLock = !isLockable,
                        )
                    },
            )
    }
