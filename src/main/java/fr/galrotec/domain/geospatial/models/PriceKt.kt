/*
 * Formats prices for display in the default locale: an Average gets a "≈" prefix, a Range joins
 * two prices with a dash.
 */
@file:JvmName("PriceKt")

package fr.galrotec.domain.geospatial.models

import java.text.NumberFormat

fun Price.format(): String {
    val nf = NumberFormat.getCurrencyInstance().apply {
        currency = this@format.currency
        // Drops decimals with rounding, so 12.6 becomes 13.
        maximumFractionDigits = 0
    }
    return try {
        nf.format(amount)
    } catch (e: NumberFormatException) {
        "$amount ${currency.currencyCode}"
    }
}

fun PriceInfo.formatPrice(): String {
    return when (this) {
        is PriceInfo.Average -> "≈${price.format()}"
        is PriceInfo.Range -> "${lowerBounds.format()} - ${upperBounds.format()}"
    }
}
