/*
 * Maps an order summary from the remote service into a VehicleForHireOffer, reading vehicle and
 * price details from the nested offer and the vendor color from the provider. Failures produce
 * null instead of propagating.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper

import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderSummaryV5
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.VehicleForHireOffer
import timber.log.Timber

internal fun RemoteVtcOrderSummaryV5.toDomain(): VehicleForHireOffer? =
    try {
        VehicleForHireOffer(
            reference = offer.offerReference,
            vendorColor = provider.color,
            vehicleIconUrl = offer.vehicle.assets.icon.svg,
            vehicleType = offer.vehicle.type,
            seatCount = offer.vehicle.maxSeats,
            luggageCount = offer.vehicle.maxLuggages,
            isAvailable = true,
            price = offer.priceDetail.amount,
            priceWithoutDiscount = offer.priceDetail.amountWithoutDiscount,
            discountPercentage = offer.priceDetail.discountPercentage,
            discountAmount = offer.priceDetail.discountAmount,
            currency = offer.currency.toDomain(),
            mspReference = mspReference,
            termsAndConditionsUrl = termsAndConditionsUrl,
            discountConditions = offer.priceDetail.discountConditions
        )
    } catch (exception: Exception) {
        // Any exception raised while building the offer is logged at debug level along with the
        // source summary, and the function then returns null.
        Timber.d(exception, "[Converter] Conversion of %s failed", this)
        null
    }
