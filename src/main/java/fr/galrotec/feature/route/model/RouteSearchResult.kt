/*
 * Represents the outcome of a route search as a closed set of states: a success with its
 * itineraries, a completion that wraps an optional success plus an error flag, and plain object
 * states for other outcomes.
 */
package fr.galrotec.feature.route.model

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.search.model.RouteSearchData

sealed class RouteSearchResult {

    data class Success(
        val routeSearchData: RouteSearchData,
        val itinerariesDomain: Itineraries,
        val nativeAdConfigId: String?,
    ) : RouteSearchResult() {

        /**
         * Flattens every group's inner map values into one lazy sequence of itineraries, following
         * the maps' iteration order.
         */
        fun getItineraries(): Sequence<Itinerary> = itinerariesDomain.groupedItineraries.values.asSequence()
            .flatMap { it.values }.flatten()

        /**
         * Returns the key of the first group whose inner map holds at least one entry, or null
         * when every group is empty.
         */
        fun getFirstGroupWithNonEmptyItineraries(): Itineraries.Group? {
            return itinerariesDomain.groupedItineraries.entries
                .firstOrNull { groupMap -> groupMap.value.values.isNotEmpty() }?.key
        }
    }

    data class Complete(
        val result: Success?,
        val withError: Boolean
    ) : RouteSearchResult()

    data object Failure : RouteSearchResult()

    // -------------------------------
    // No Result
    // -------------------------------

    data object NoResult : RouteSearchResult()

    // -------------------------------
    // Missing Parameters
    // -------------------------------

    data object MissingPosition: RouteSearchResult()
}
