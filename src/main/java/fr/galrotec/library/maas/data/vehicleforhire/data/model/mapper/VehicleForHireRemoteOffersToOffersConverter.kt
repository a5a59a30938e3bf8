/*
 * Converts a remote offer search response into a list of domain offers, one per remote offer and
 * in the same order, so an empty offers list gives an empty result. It plugs into BaseConverter
 * through doConversion and needs no injected dependencies.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper

import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteSearchVtcOffersResponseV4
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.VehicleForHireOffer
import javax.inject.Inject

class VehicleForHireRemoteOffersToOffersConverter @Inject constructor() :
    BaseConverter<RemoteSearchVtcOffersResponseV4, List<VehicleForHireOffer>>() {

    override fun doConversion(source: RemoteSearchVtcOffersResponseV4): List<VehicleForHireOffer> {
        // The provider color belongs to the whole response, so every offer gets the same
        // vendorColor. When a remote offer has no quote, its price, discount and currency fields
        // all become null instead of failing. mspReference and termsAndConditionsUrl keep their
        // null defaults.
        return source.offers.map { remoteOffer ->
            VehicleForHireOffer(
                reference = remoteOffer.offerReference,
                vendorColor = source.provider.color,
                vehicleIconUrl = remoteOffer.vehicle.assets.icon.svg,
                vehicleType = remoteOffer.vehicle.type,
                seatCount = remoteOffer.vehicle.maxSeats,
                luggageCount = remoteOffer.vehicle.maxLuggages,
                isAvailable = remoteOffer.isAvailable,
                price = remoteOffer.quote?.total?.amount,
                priceWithoutDiscount = remoteOffer.quote?.totalWithoutDiscount?.amount,
                discountPercentage = remoteOffer.quote?.discount?.percentage,
                discountAmount = remoteOffer.quote?.discount?.price?.amount,
                currency = remoteOffer.quote?.total?.currency?.toDomain(),
                quoteId = remoteOffer.quoteId,
                discountConditions = remoteOffer.quote?.discount?.discountConditions
            )
        }
    }
}
