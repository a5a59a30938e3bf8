/*
 * Formats a distance in kilometres and a price for display, using the app's current locale for
 * distances.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.library.core.manager.Locales
import java.math.RoundingMode
import java.text.DecimalFormat

@Suppress("MagicNumber")
internal fun Double?.formatDistance(): String? {
    if (this == null || this <= 0.0) return null
    val distance = this
    val formattedDistance = if (distance < 1) {
        val metersTotal = (distance * 1000).toInt()
        String.format(Locales.current, "%,d\u00A0m", metersTotal)
    } else {
        String.format(Locales.current, "%.1f\u00A0km", distance)
    }

    return formattedDistance
}

@Suppress("MagicNumber")
internal fun Double.formatPrice(): String {
    val formatter = DecimalFormat("0.00")
    // FLOOR truncates instead of rounding, so 1.999 becomes "1.99"; DecimalFormat takes its
    // symbols from the default locale.
    formatter.roundingMode = RoundingMode.FLOOR
    return formatter.format(this)
}
