@file:JvmName("BaseSummaryItemsConverterKt")

package fr.galrotec.feature.route.common.converter

import fr.galrotec.library.core.manager.Locales

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Conversion les "Double" en (km/m) distance
 */
internal fun Double?.formatDistance(): String? {
    // The input is in kilometres. A null, zero or negative input gives null. For example, 0.45
    // gives "450 m" and 2.345 gives "2.3 km", with locale separators and a non-breaking space
    // before the unit.
    return if (this == null || this <= 0.0) {
        null
    } else {
        if (this < 1) {
            val meters = (this * 1000).toInt()
            String.format(Locales.current, "%,d\u00A0m", meters)
        } else {
            String.format(Locales.current, "%.1f\u00A0km", this)
        }
    }
}

/**
 * Formate un prix de transport sous la forme "0.00" avec [DecimalFormat].
 * Le formatage utilise [RoundingMode.FLOOR] pour arrondir au centime inférieur.
 */
fun Double.formatPrice(): String {
    // FLOOR truncates toward negative infinity. For example, 2.159 gives "2.15" and -1.001 gives
    // "-1.01". The decimal separator follows the default locale.
    val formatter = DecimalFormat("0.00").apply {
        roundingMode = RoundingMode.FLOOR
    }
    return formatter.format(this)
}
