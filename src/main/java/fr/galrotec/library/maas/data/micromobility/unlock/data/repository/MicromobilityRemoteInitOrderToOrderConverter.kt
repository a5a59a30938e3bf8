/*
 * Converts a remote order summary into a domain MicromobilityOrder, copying offer, pricing,
 * provider and vehicle data. Fields the summary does not carry are filled with fixed values: empty
 * order reference and status, UNKNOWN card type, and null totals, ride cost and every time field.
 * The itinerary stays null when the summary has no ride itinerary.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPrice
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPriceWithUnit
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityTime
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityVehicle
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderSummaryV5
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.maas.data.micromobility.mappers.toMicromobilityItinerary
import fr.galrotec.library.maas.data.micromobility.model.toOfferUnit
import javax.inject.Inject

/**
 * The currency code comes from the unlock price only and is applied to the whole price. Provider
 * assets use SVG links, while the vehicle icon uses the PNG link. Each discount field is read
 * independently: for example, a discount whose price is null still gives discountPercentage its
 * value while discountAmount stays null.
 */
class MicromobilityRemoteInitOrderToOrderConverter @Inject constructor() :
    BaseConverter<RemoteMicromobilityOrderSummaryV5, MicromobilityOrder>() {

    /**
     * The price arguments are positional: unlock amount, then rate amount, then rate unit.
     * Discount fields are null when there is no discount. logoName receives the logo name and
     * iconUrl the icon SVG, the same mapping as the offer converter.
     */
    override fun doConversion(source: RemoteMicromobilityOrderSummaryV5): MicromobilityOrder =
        MicromobilityOrder(
            orderReference = "",
            offerReference = source.offerReference,
            orderStatus = "",
            creditCardType = CreditCardType.UNKNOWN,
            itinerary = source.rideItinerary?.toMicromobilityItinerary(),
            price = MicromobilityPrice(
                priceWithUnit = MicromobilityPriceWithUnit(
                    source.pricing.unlockPrice.amount,
                    source.pricing.rate.price.amount,
                    source.pricing.rate.unit.toOfferUnit()
                ),
                totalPrice = null,
                totalPriceWithoutDiscount = null,
                discountPercentage = source.pricing.discount?.percentage,
                discountAmount = source.pricing.discount?.price?.amount,
                rideCost = null,
                currencyCode = source.pricing.unlockPrice.currency.name,
            ),
            time = MicromobilityTime(
                unlockingDate = null,
                lockingDate = null,
                rideDurationInMinute = null,
                maxRideDurationInMinutes = null,
            ),
            providerAssets = ProviderAssets(
                logoUrl = source.provider.assets.logo.svg,
                logoName = source.provider.assets.logo.name,
                iconUrl = source.provider.assets.icon.svg,
                color = source.provider.color,
                name = source.provider.name,
            ),
            vehicle = MicromobilityVehicle(
                vehicleIconUrl = source.vehicle.assets.icon.png,
                vehicleCode = source.vehicle.code,
                vehicleType = source.vehicle.type.name,
                batteryLevel = source.vehicle.batteryPercentage,
                hasPhysicalLock = !source.vehicle.isLockable,
            ),
            termsAndConditionsUrl = source.provider.termsAndConditionsUrl,
            discountCondition = source.pricing.discount?.discountConditions
        )
}
