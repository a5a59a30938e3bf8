/*
 * Maps a VehicleForHireOffer into the Offer model of VehicleForHireInitOrderUiModel. The currency
 * symbol is resolved once and shared by the promotion label and the formatted price. The seat and
 * luggage text and the content description come from the extension functions in this package.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel

import android.app.Application
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.VehicleForHireOffer
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import javax.inject.Inject

class VehicleForHireInitializedOfferToUiModelConverter @Inject constructor(
    private val app: Application,
    private val appConfig: AppConfig,
    private val colorProvider: ColorProvider,
    private val currencyProvider: CurrencyProvider,
    private val pricePromotionFactory: PricePromotionFactory
) : BaseConverter<
    VehicleForHireOffer,
    VehicleForHireInitOrderUiModel.Offer
    >() {

    override fun doConversion(source: VehicleForHireOffer): VehicleForHireInitOrderUiModel.Offer {
        val currencySymbol = currencyProvider.getSymbol(source.currency)
        val priceActuallyPaid = pricePromotionFactory.getPromotionLabel(
            currencySymbol = currencySymbol,
            discountPercentage = source.discountPercentage,
            discountAmount = source.discountAmount,
            totalPriceWithoutDiscount = source.priceWithoutDiscount,
            discountConditions = if (source.discountConditions != null) "*" else null
        )

        return VehicleForHireInitOrderUiModel.Offer(
            reference = source.reference,
            vendorColor = colorProvider.parseColorOrNull(source.vendorColor)
                ?: app.getColor(R.color.ratp_blue),
            vehicleIconUrl = source.vehicleIconUrl,
            vehicleType = source.vehicleType,
            seatAndLuggageInfo = source.getSeatAndLuggageInfo(app),
            price = source.price?.let {
                pricePromotionFactory.getPriceFormatted(price = it, currencySymbol = currencySymbol)
            },
            promotion = priceActuallyPaid,
            isPromoAvailable = source.isAvailable && priceActuallyPaid.isNotBlank(),
            contentDescription = source.getContentDescription(app),
            discountConditions = source.discountConditions,
            mspReference = source.takeIf { appConfig.isDebugOrDevOrRecette() }?.mspReference
        )
    }
}
