package fr.galrotec.library.maas.data.micromobility.unlock.data.repository

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPriceWithUnit
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityOffer
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOfferResponseV5
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.maas.data.micromobility.model.toOfferUnit
import javax.inject.Inject

/**
 * The ProviderAssets mapping matches MicromobilityRemoteInitOrderToOrderConverter, so a change to
 * one should go to both. Discount fields stay null without a discount, and currency is read from
 * the unlock price only.
 */
class MicromobilityRemoteOfferToOfferConverter @Inject constructor() :
    BaseConverter<RemoteMicromobilityOfferResponseV5, MicromobilityOffer>() {

    override fun doConversion(source: RemoteMicromobilityOfferResponseV5): MicromobilityOffer =
        MicromobilityOffer(
            providerAssets = ProviderAssets(
                logoSvg = source.provider.assets.logo.svg,
                logoPng = source.provider.assets.logo.name,
                logoName = source.provider.assets.icon.svg,
                color = source.provider.color,
                partner = source.provider.name,
                sendInvoice = null
            ),
            reference = source.offerReference,
            vehicleTypeIcon = source.vehicleTypeAssets.icon.png,
            prices = MicromobilityPriceWithUnit(
                source.pricing.unlockPrice.amount,
                source.pricing.rate.price.amount,
                source.pricing.rate.unit.toOfferUnit()
            ),
            discountPercentage = source.pricing.discount?.percentage,
            discountAmount = source.pricing.discount?.price?.amount,
            discountText = source.pricing.discount?.discountConditions,
            currencyName = source.pricing.unlockPrice.currency.name
        )
}
