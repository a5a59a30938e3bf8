/*
 * Extension helpers for roadmap text: an accessible price label for an itinerary cost, and a check
 * for whether a segment index is one of the last two.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.converter.formatPrice

/**
 * Format [ItineraryCost] price.
 */
fun ItineraryCost.formatPrice(context: Context): CharSequence? {
    // Estimated prices are never shown; only exact prices give text.
    if (!this.isExactPrice()) return null
    val estimatedPrice = this.estimatedPrice
    return when {
        // A missing amount or a null or empty currency symbol also gives null, so no partial price
        // is shown.
        estimatedPrice != null && !this.currencySymbol.isNullOrEmpty() -> {
            SpannableStringBuilder().apply {
                append(
                    context.getString(
                        R.string.route_roadmap_itinerary_cost_accessibility,
                        estimatedPrice.formatPrice(),
                    ),
                )
                // The symbol is appended right after the formatted sentence, with no separator
                // added here.
                append(this@formatPrice.currencySymbol)
            }.let { SpannedString(it) }
        }

        else -> {
            null
        }
    }
}

/**
 * Détermine si le segment est l'avant-dernier ou le dernier de l'itinéraire.
 */
fun Itinerary.isLastLineSegment(segmentIndex: Int): Boolean {
    // With no segment list, lastIndex is -1, so only -1 and -2 match.
    val lastIndex = this.itinerarySegments?.lastIndex ?: -1

    // For 5 segments, lastIndex is 4, so indices 3 and 4 return true.
    return segmentIndex == lastIndex || segmentIndex == lastIndex - 1
}
