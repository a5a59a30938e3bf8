package fr.galrotec.library.bookmark.data.repositories

import fr.galrotec.domain.home.models.HomeBookmarkRouteSearchResult
import fr.galrotec.library.core.geo.Position

/**
 * Repository for querying itinerary travel times between two positions.
 */
interface ItineraryTravelTimeRepository {
    suspend fun queryTravelTime(
        sourcePosition: Position,
        destinationPosition: Position,
        arriveBy: Boolean,
    ): Result<HomeBookmarkRouteSearchResult>
}
