/*
 * Converts a remote offer response into a domain MicromobilityOffer. The provider assets and the
 * positional price arguments are mapped the same way as in the order summary converter.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPriceWithUnit
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityOffer
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOfferResponseV5
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.maas.data.micromobility.model.toOfferUnit
import javax.inject.Inject

class MicromobilityRemoteOfferToOfferConverter @Inject constructor() :
    BaseConverter<RemoteMicromobilityOfferResponseV5, MicromobilityOffer>() {

    /**
     * The currency code is taken from the unlock price. The vehicle icon comes from the vehicle
     * type's PNG asset rather than a specific vehicle. Discount percentage, amount and conditions
     * are each null whenever the discount, or for the amount its price, is absent.
     */
    override fun doConversion(source: RemoteMicromobilityOfferResponseV5): MicromobilityOffer =
        MicromobilityOffer(
            providerAssets = ProviderAssets(
                logoUrl = source.provider.assets.logo.svg,
                logoName = source.provider.assets.logo.name,
                iconUrl = source.provider.assets.icon.svg,
                color = source.provider.color,
                name = source.provider.name,
            ),
            offerReference = source.offerReference,
            vehicleIconUrl = source.vehicleTypeAssets.icon.png,
            priceWithUnit = MicromobilityPriceWithUnit(
                source.pricing.unlockPrice.amount,
                source.pricing.rate.price.amount,
                source.pricing.rate.unit.toOfferUnit()
            ),
            discountPercentage = source.pricing.discount?.percentage,
            discountAmount = source.pricing.discount?.price?.amount,
            discountCondition = source.pricing.discount?.discountConditions,
            currencyCode = source.pricing.unlockPrice.currency.name
        )
}
