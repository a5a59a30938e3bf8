/*
 * Converts a VehicleForHireOffer into a list-item Offer on Dispatchers.Default and returns null
 * instead of throwing when any step fails. It resolves the currency symbol, then picks a discount
 * marker by matching the offer's own condition against the full list of conditions. That marker is
 * fed into the promotion label, and the item is assembled with the shared extension helpers. The
 * marker follows the same scheme as DiscountConditionsToUiModelConverter: an asterisk for a single
 * condition, a 1-based position for several.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel

import android.app.Application
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireItemUiModel
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.VehicleForHireOffer
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class VehicleForHireOfferToOfferUiModelConverter @Inject constructor(
    app: Application,
    colorProvider: ColorProvider,
    currencyProvider: CurrencyProvider,
    pricePromotionFactory: PricePromotionFactory
) {
    private val application: Application = app
    private val colorProvider: ColorProvider = colorProvider
    private val currencyProvider: CurrencyProvider = currencyProvider
    private val pricePromotionFactory: PricePromotionFactory = pricePromotionFactory

    /**
     * Any Exception thrown while converting is logged and turned into null.
     */
    suspend fun convertOrNull(
        source: VehicleForHireOffer,
        discountConditions: List<String>
    ): VehicleForHireItemUiModel.Offer? = withContext(Dispatchers.Default) {
        try {
            val currencySymbol = currencyProvider.getSymbol(source.currency)
            // A single condition is marked with an asterisk, several are numbered by position
            val symbol = when {
                source.discountConditions == null -> {
                    null
                }

                // With exactly one condition in the list the marker is an asterisk, even if the
                // offer's condition differs from it, because this branch is checked before the
                // lookup.
                discountConditions.size == 1 -> {
                    "*"
                }

                // Otherwise the marker is the 1-based index of the offer's condition, so the third
                // entry gives "3". indexOf finds the first match, so duplicate entries share the
                // earliest number.
                discountConditions.indexOf(source.discountConditions) != -1 -> {
                    discountConditions.indexOf(source.discountConditions).plus(1).toString()
                }

                else -> {
                    // A condition missing from the list, or an empty list, leaves the label
                    // without a marker.
                    null
                }
            }
            val priceActuallyPaid = pricePromotionFactory.getPromotionLabel(
                currencySymbol = currencySymbol,
                discountPercentage = source.discountPercentage,
                discountAmount = source.discountAmount,
                totalPriceWithoutDiscount = source.priceWithoutDiscount,
                discountConditions = symbol
            )

            VehicleForHireItemUiModel.Offer(
                reference = source.reference,
                vendorColor = colorProvider.parseColorOrNull(source.vendorColor)
                    ?: application.getColor(R.color.ratp_blue),
                vehicleIconUrl = source.vehicleIconUrl,
                vehicleType = source.vehicleType,
                seatAndLuggageInfo = source.getSeatAndLuggageInfo(application),
                isSelected = false,
                isAvailable = source.isAvailable,
                price = source.price?.let {
                    pricePromotionFactory.getPriceFormatted(
                        price = it,
                        currencySymbol = currencySymbol
                    )
                },
                promotion = priceActuallyPaid,
                isPromoAvailable = source.isAvailable && priceActuallyPaid.isNotBlank(),
                contentDescription = source.getContentDescription(application),
                quoteId = source.quoteId
            )
        } catch (e: Exception) {
            // Logs at debug level with the offer's toString before returning null.
            Timber.d(e, "[Converter] Conversion of %s failed", source)
            null
        }
    }
}
