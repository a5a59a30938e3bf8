/*
 * Builds the cost item of a roadmap, or no item when ItineraryToCostConverter yields no cost for
 * the itinerary. Params carries the itinerary and whether the roadmap is being shared. Sharing
 * hides the buy button and picks a different info string.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.converter.ItineraryToCostConverter
import fr.galrotec.feature.route.roadmap.ui.model.ItineraryCostUiModel
import fr.galrotec.library.core.manager.NetworkManager

import javax.inject.Inject

class ItineraryToCostRoadmapItemConverter @Inject constructor(
    context: Context,
    private val costConverter: ItineraryToCostConverter,
    private val networkManager: NetworkManager
) : BaseRoadmapItemConverter<ItineraryToCostRoadmapItemConverter.Params, ItineraryCostUiModel>(context) {

    override fun doConversion(source: Params): ItineraryCostUiModel? {
        // A null cost drops the whole item, so neither the tickets link nor the buy button
        // appears.
        val cost = costConverter.convertOrNull(source.itinerary) ?: return null

        // The buy button needs NFC to be available and the roadmap not to be shared. For example,
        // NFC available with roadmapShare true gives false.
        return ItineraryCostUiModel(
            price = cost,
            pricingUrl = context.getString(R.string.roadmap_tickets_url),
            contentDescription = source.itinerary.cost?.formatPrice(context),
            showBuyButton = networkManager.isNfcAvailable && !source.roadmapShare,
            costIntoText = if (source.roadmapShare) {
                R.string.roadmap_itinerary_cost_info_share
            } else {
                R.string.roadmap_itinerary_cost_info
            }
        )
    }

    /**
     * roadmapShare defaults to false, so callers that omit it get the non-shared string and can
     * get the buy button.
     */
    data class Params(
        val itinerary: Itinerary,
        val roadmapShare: Boolean = false
    )
}
