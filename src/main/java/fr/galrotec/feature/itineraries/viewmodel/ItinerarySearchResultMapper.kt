/*
 * Returns the itineraries held by a Pending or Complete search result, so a pending result yields
 * its list too; null or any other state maps to null.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult

internal class ItinerarySearchResultMapper {
    suspend fun map(result: ItinerarySearchResult?, unit: Unit): List<ItineraryPlusPlus>? =
        when (result) {
            is ItinerarySearchResult.Pending -> result.itineraries
            is ItinerarySearchResult.Complete -> result.itineraries
            else -> null
        }
}
