/*
 * Defines a use case contract that returns no result and takes one parameter holding an itinerary
 * with its search endpoints.
 */
package fr.galrotec.domain.itineraries.usecase

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams

interface RoadmapContentUseCase : UseCaseNoResultWithParams<RoadmapContentUseCase.Param> {
    /**
     * Either endpoint may be null; the itinerary is always required.
     */
    data class Param(
        val itinerary: ItineraryPlusPlus,
        val start: RouteSearchPoint?,
        val end: RouteSearchPoint?,
    )
}
