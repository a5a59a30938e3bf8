/*
 * Turns a MicromobilityPrice and the payment card into the Micromobility model that
 * MaasRidePriceDetailView binds. The currency symbol is resolved once from the price's currency
 * code, and PricePromotionFactory formats every amount with it. The total uses the headline style
 * with smaller decimals, while the rows use plain amount-plus-symbol text. A ride judged free
 * loses its detailed rows.
 */
package fr.galrotec.library.maas.ui.factory

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPrice
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.maas.ui.getIconResId
import fr.galrotec.library.maas.ui.model.MaasRidePriceDetailUiModel

import javax.inject.Inject

class PriceDetailUiModelFactory @Inject constructor(
    private val pricePromotionFactory: PricePromotionFactory,
    private val currencyProvider: CurrencyProvider
) {

    private fun formatCardNumber(cardNumber: String?): String {
        // Returns an empty string for a null or empty card, which the view reads as a signal to
        // hide the card block. Otherwise the digits are prefixed with four masking dots.
        return if (cardNumber.isNullOrEmpty()) "" else "•••• $cardNumber"
    }

    fun getUiModel(
        price: MicromobilityPrice,
        cardNumber: String?,
        creditCardType: CreditCardType
    ): MaasRidePriceDetailUiModel.Micromobility {
        val currencySymbol = currencyProvider.getCurrencySymbol(price.currencyCode)
        // Free when the price before discount is zero, or, lacking it, when the total price is zero
        val isConditionnedFree = price.totalPriceWithoutDiscount?.toDoubleOrNull() == 0.0
        // For example, without-discount "5.00" with total "0" is not free, so the rows show.
        // Without-discount null with total "0.00" is free. A non-numeric or null total is never
        // free, and a null total renders as "".
        val isFree = if (price.totalPriceWithoutDiscount == null) (price.totalPrice?.toDoubleOrNull() == 0.0) else isConditionnedFree
        return MaasRidePriceDetailUiModel.Micromobility(
            totalPrice = price.totalPrice?.let { pricePromotionFactory.getPriceFormatted(currencySymbol, it) } ?: "",
            showDetailedPrices = !isFree,
            unlockPrice = price.priceWithUnit?.unlockPrice?.let { pricePromotionFactory.getPriceWithCurrency(currencySymbol, it) },
            ridePrice = price.rideCost?.let { pricePromotionFactory.getPriceWithCurrency(currencySymbol, it) },
            promotionPrice = pricePromotionFactory.getPromotionValue(currencySymbol, price.discountPercentage, price.discountAmount),
            cardNumber = formatCardNumber(cardNumber),
            cardIcon = creditCardType.getIconResId()
        )
    }
}
