/*
 * Turns an itinerary's cost into a localized price text, or null when no text can be built.
 * doConversion first requires a cost with a non-empty currency symbol, then picks one of two
 * builders: itineraries with any vehicle-for-hire segment get a rounded min–max range taken from
 * the eco profile, and all others get the estimated price, but only when it is flagged exact. Both
 * builders fill a string resource, append the currency symbol and wrap the result in an immutable
 * SpannedString.
 */
package fr.galrotec.feature.route.common.converter

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.itineraries.model.cost.ItineraryCostProfile
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Converts a user [Itinerary] into a description for its price.
 * When the itinerary contains a vehicle-for-hire segment, the price range of the eco profile is described;
 * otherwise the estimated price is described, but only when it is exact.
 */
class ItineraryToCostDescriptionConverter @Inject constructor(
    private val application: Application,
) : BaseConverter<Itinerary, CharSequence>() {

    override fun doConversion(source: Itinerary): CharSequence? {
        // Without a cost there is nothing to describe, so the converter yields null.
        val cost = source.cost ?: return null

        val currencySymbol = cost.currencySymbol
        if (currencySymbol.isNullOrEmpty()) {
            return null
        }

        // The vehicle-for-hire check runs first, so such itineraries never fall back to the
        // estimated price, even when the range cannot be computed.
        return if (source.hasVehicleForHireSegment()) {
            cost.buildPriceRangeDescription(currencySymbol)
        } else if (cost.isExactPrice == true) {
            cost.estimatedPrice.buildEstimatedPriceDescription(currencySymbol)
        } else {
            null
        }
    }

    private fun Itinerary.hasVehicleForHireSegment(): Boolean {
        // A null segment list counts as empty, so the itinerary is treated as having no
        // vehicle-for-hire segment.
        return itinerarySegments.orEmpty().any { it.transportMode == TransportMode.VEHICLE_FOR_HIRE }
    }

    private fun ItineraryCost.computePriceRange(): Pair<CharSequence, CharSequence>? {
        // A missing eco profile makes the whole range description null.
        val profileCost = profiles[ECO_PROFILE] ?: return null

        // A Single adds one price and a Range adds both bounds; sorting ascending puts the overall
        // extremes at both ends, e.g. Single(12.4) and Range(8.7, 15.2) give [8.7, 12.4, 15.2].
        val allPrices = profileCost.flatMap { itineraryCost ->
            when (itineraryCost) {
                is ItineraryCostProfile.Single -> listOf(
                    itineraryCost.price,
                )
                is ItineraryCostProfile.Range -> listOf(
                    itineraryCost.minPrice,
                    itineraryCost.maxPrice,
                )
            }
        }.sorted()

        // An eco profile with no entries gives no range.
        return if (allPrices.isEmpty()) {
            null
        } else {
            val minPrice = allPrices.first()
            val maxPrice = allPrices.last()
            // Flooring the minimum and ceiling the maximum keeps every price inside the shown
            // range; the example above becomes 8 to 16.
            floor(minPrice).formatPrice() to ceil(maxPrice).formatPrice()
        }
    }

    private fun Double?.buildEstimatedPriceDescription(currencySymbol: String): CharSequence? {
        var result: CharSequence? = null
        // A null estimated price leaves the result null.
        this?.let {
            result = SpannableStringBuilder().apply {
                append(application.getString(R.string.route_roadmap_itinerary_cost_accessibility, it.formatPrice()))
                append(currencySymbol)
            }.let { builder ->
                SpannedString(builder)
            }
        }
        return result
    }

    private fun ItineraryCost.buildPriceRangeDescription(currencySymbol: String): CharSequence? {
        var result: CharSequence? = null

        val priceRange = computePriceRange()
        // With no computable range the description stays null.
        priceRange?.let {
            result = SpannableStringBuilder().apply {
                append(
                    application.getString(R.string.route_roadmap_itinerary_price_range_accessibility, it.first, it.second),
                )
                append(currencySymbol)
            }.let { builder ->
                SpannedString(builder)
            }
        }

        return result
    }

    private companion object {
        const val ECO_PROFILE = "eco"
    }
}
