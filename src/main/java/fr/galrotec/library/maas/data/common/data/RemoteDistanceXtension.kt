/*
 * Formats a nullable remote distance as a label in the current locale, with a non-breaking space
 * before the unit; a null distance gives null.
 */
package fr.galrotec.library.maas.data.common.data

import fr.galrotec.library.api.bff.generated.models.RemoteDistanceV1
import fr.galrotec.library.core.manager.Locales

internal fun RemoteDistanceV1?.toLabel(): String? {
    if (this == null) return null

    val distance = this.value
    val units = this.unit
    // This is true when the value is whole. For example, 1200.0 gives "1,200" with grouping in an
    // English locale, while 2.5 takes the one-decimal branch and gives "2.5".
    val hasFractionalDigit = distance % 1 == 0.0

    return if (hasFractionalDigit) {
        String.format(Locales.current, "%,d\u00A0$units", distance.toInt())
    } else {
        String.format(Locales.current, "%.1f\u00A0$units", distance)
    }
}
