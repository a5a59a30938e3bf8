/*
 * Produces a spacer item for the roadmap only when RouteFeedbackRepository reports that roadmap
 * feedback is enabled for this itinerary and search result. Otherwise it returns null, so no space
 * is added.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import fr.galrotec.feature.route.repository.RouteFeedbackRepository
import fr.galrotec.feature.route.result.model.ItineraryWithRouteSearchResult
import fr.galrotec.feature.route.roadmap.ui.model.SpaceUiModel

import javax.inject.Inject

class ItineraryToFeedbackSpaceRoadmapItemConverter @Inject constructor(
    context: Context,
    private val routeFeedbackRepository: RouteFeedbackRepository
) : BaseRoadmapItemConverter<ItineraryWithRouteSearchResult, SpaceUiModel>(context) {

    override fun doConversion(source: ItineraryWithRouteSearchResult): SpaceUiModel? =
        with(source) {
            if (routeFeedbackRepository.isRoadmapFeedbackEnabled(itinerary, routeSearchResult)) {
                SpaceUiModel
            } else {
                null
            }
        }
}
