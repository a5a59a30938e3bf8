/*
 * Formats micromobility price strings into spanned display text. Prices arrive as text with a dot
 * decimal and are shown with a comma, followed by nbsp() and the currency symbol; nothing is
 * parsed as a number. getPriceWithCurrency is the plain building block. getPriceFormatted shrinks
 * the decimals and symbol for a total. getMicromobilityPriceLabel combines unlock and per-period
 * prices into string resources. getPromotionLabel and getPromotionValue render discounts in two
 * styles. Application is the only dependency, and it is used for strings and the promotion icon.
 */
package fr.galrotec.library.maas.ui.factory

import android.app.Application
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.SuperscriptSpan

import androidx.annotation.StringRes
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPricePeriodUnit
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPriceWithUnit
import fr.galrotec.library.design.extension.spToPx
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.maas.ui.R

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PricePromotionFactory @Inject constructor(
    private val app: Application
) {

    /**
     * This when is an exhaustive expression with a single branch, so ByMinute is the only period
     * unit; adding another unit requires a label here.
     */
    @StringRes
    private fun getPeriodUnitLabelRes(unit: MicromobilityPricePeriodUnit): Int {
        return when (unit) {
            MicromobilityPricePeriodUnit.ByMinute -> R.string.maas_micromobility_price_period_unit_minute
        }
    }

    /**
     * Only a string with exactly one dot is converted, so "2.50" becomes "2,50". Strings such as
     * "3", "1.2.3" or "" are appended unchanged.
     */
    private fun formatDecimalPrice(price: String): CharSequence {
        return buildSpannedString {
            val splitted = price.split(DECIMAL_POINT)
            if (splitted.size == 2) {
                append(splitted[0])
                append(DECIMAL_COMMA)
                append(splitted[1])
            } else {
                append(price)
            }
        }
    }

    fun getMicromobilityPriceLabel(currencySymbol: String, micromobilityPrice: MicromobilityPriceWithUnit): CharSequence? {
        // Destructuring is positional, so these names follow the declaration order of
        // MicromobilityPriceWithUnit's components, not their property names.
        val (unlockPrice, periodPrice, periodUnit) = micromobilityPrice
        // The branches are tried in order. For example, unlock "1.00" and period "0.25" with
        // ByMinute fill maas_micromobility_price_full with "1,00 €", "0,25 €" and the minute
        // label. A period price without a unit falls through to the unlock-only case, or to null
        // if there is no unlock price either.
        return when {
            !unlockPrice.isNullOrBlank() && !periodPrice.isNullOrBlank() && periodUnit != null -> {
                app.getString(
                    R.string.maas_micromobility_price_full,
                    getPriceWithCurrency(currencySymbol, unlockPrice),
                    getPriceWithCurrency(currencySymbol, periodPrice),
                    app.getString(getPeriodUnitLabelRes(periodUnit))
                )
            }

            !periodPrice.isNullOrBlank() && periodUnit != null -> {
                app.getString(
                    R.string.maas_micromobility_price_period,
                    getPriceWithCurrency(currencySymbol, periodPrice),
                    app.getString(getPeriodUnitLabelRes(periodUnit))
                )
            }

            !unlockPrice.isNullOrBlank() -> {
                getPriceWithCurrency(currencySymbol, unlockPrice)
            }

            else -> null
        }
    }

    /**
     * The integer part keeps the surrounding text size, while the comma, the decimals, nbsp() and
     * the symbol use a 12.spToPx absolute size. For example, "12.50" gives a full-size "12"
     * followed by a small ",50 €". Without exactly one dot, the whole price stays full size and
     * only the symbol shrinks.
     */
    fun getPriceFormatted(currencySymbol: String, price: String): CharSequence {
        return buildSpannedString {
            val splitted = price.split(DECIMAL_POINT)
            if (splitted.size == 2) {
                append(splitted[0])
                inSpans(AbsoluteSizeSpan(12.spToPx)) {
                    append(DECIMAL_COMMA)
                    append(splitted[1])
                }
            } else {
                append(price)
            }
            inSpans(AbsoluteSizeSpan(12.spToPx)) {
                nbsp()
                append(currencySymbol)
            }
        }
    }

    /**
     * Applies the same comma conversion with no size changes, so "0.25" with "€" gives "0,25" then
     * nbsp() then "€".
     */
    fun getPriceWithCurrency(currencySymbol: String, price: String): CharSequence {
        return buildSpannedString {
            append(formatDecimalPrice(price))
            nbsp()
            append(currencySymbol)
        }
    }

    fun getPromotionLabel(
        currencySymbol: String,
        discountPercentage: String?,
        discountAmount: String?,
        totalPriceWithoutDiscount: String?,
        discountConditions: String?
    ): CharSequence {
        return buildSpannedString {
            // This produces empty text unless a percentage or an amount is non-blank. The
            // percentage wins: "20" gives the promotion icon, "20" and a small "%". An amount of
            // "1.5" alone gives "-1,5" and a small symbol.
            if (!discountPercentage.isNullOrBlank() || !discountAmount.isNullOrBlank()) {
                icon(app, R.drawable.design_ic_promotion)
                nbsp()
                if (!discountPercentage.isNullOrBlank()) {
                    append(discountPercentage)
                    nbsp()
                    inSpans(AbsoluteSizeSpan(10.spToPx)) {
                        append("%")
                    }
                } else if (discountAmount != null) {
                    append("-")
                    append(formatDecimalPrice(discountAmount))
                    nbsp()
                    inSpans(AbsoluteSizeSpan(10.spToPx)) {
                        append(currencySymbol)
                    }
                }
                if (discountConditions != null) {
                    // The conditions text is raised as a small superscript directly after the
                    // discount value.
                    inSpans(SuperscriptSpan()) {
                        inSpans(AbsoluteSizeSpan(10.spToPx)) {
                            append(discountConditions)
                        }
                    }
                }
                nbsp()
                // The original price shows only together with a discount, since it sits inside the
                // discount check. It comes after the separator, is struck through and is followed
                // by a small currency symbol.
                if (!totalPriceWithoutDiscount.isNullOrBlank()) {
                    if (isNotEmpty()) {
                        append(PROMOTION_SEPARATOR)
                        nbsp()
                    }
                    inSpans(
                        StrikethroughSpan()
                    ) {
                        append(formatDecimalPrice(totalPriceWithoutDiscount))
                    }
                    nbsp()
                    inSpans(AbsoluteSizeSpan(10.spToPx)) {
                        append(currencySymbol)
                    }
                }
            }
        }
    }

    /**
     * Produces the row text for the discount. Here the amount takes precedence over the
     * percentage, the reverse of getPromotionLabel: amount "2.00" gives "-2,00 €", and percentage
     * "15" alone gives "15" then "%". With neither, the empty builder becomes null, so the view
     * hides the row.
     */
    fun getPromotionValue(currencySymbol: String, discountPercentage: String?, discountAmount: String?): CharSequence? {
        return buildSpannedString {
            if (!discountAmount.isNullOrBlank()) {
                append("-")
                append(formatDecimalPrice(discountAmount))
                nbsp()
                append(currencySymbol)
            } else if (!discountPercentage.isNullOrBlank()) {
                append(discountPercentage)
                nbsp()
                append("%")
            }
        }.ifBlank { null }
    }

    companion object {
        const val DISCOUNT_CONDITIONS_CHARACTER = "*"
        /**
         * String.split with a String argument splits on the literal text, so this dot is not
         * treated as a regex wildcard.
         */
        private const val DECIMAL_POINT = "."
        private const val DECIMAL_COMMA = ","
        private const val PROMOTION_SEPARATOR = "|"
    }
}
