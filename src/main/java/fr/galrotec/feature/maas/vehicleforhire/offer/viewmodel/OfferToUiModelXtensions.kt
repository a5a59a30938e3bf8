/*
 * Extension functions that build an offer's seat and luggage line and its accessibility
 * description. The two offer converters in this package call both of them with their Application.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import fr.galrotec.feature.maas.R
import fr.galrotec.library.core.utils.getSpannedText
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.VehicleForHireOffer

private const val separator = "|"

/**
 * Adds the seat icon and count. Only when luggageCount is non-null does it add a separator, the
 * luggage icon and the count. Every part is spaced with nbsp, and the result is frozen into an
 * immutable SpannedString.
 */
fun VehicleForHireOffer.getSeatAndLuggageInfo(app: Context): CharSequence =
    SpannableStringBuilder().apply {
        icon(context = app, drawableId = R.drawable.ic_seat)
        nbsp()
        append(seatCount.toString())
        luggageCount?.let {
            nbsp()
            append(separator)
            nbsp()
            icon(context = app, drawableId = R.drawable.ic_luggage)
            nbsp()
            append(it.toString())
        }
    }
        .let(::SpannedString)

/**
 * Available offers get the full description, with a missing luggage count or price passed as an
 * empty string. The price is formatted only when the currency is present and the price parses as a
 * BigDecimal, so "12.5" is formatted and "abc" gives "".
 */
fun VehicleForHireOffer.getContentDescription(app: Context): CharSequence =
    if (isAvailable) {
        app.getSpannedText(
            R.string.maas_vfh_offer_accessibility_item_info,
            vehicleType,
            seatCount,
            luggageCount ?: "",
            currency?.let {
                price?.toBigDecimalOrNull()?.toPriceFormat(it)
            } ?: ""
        )
    } else {
        app.getString(
            R.string.maas_vfh_offer_accessibility_item_unavailable,
            vehicleType
        )
    }
