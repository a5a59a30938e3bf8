/*
 * Passes each itinerary search result to the view model, updating the search UI first and then the
 * line and station options.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult

internal class ItinerarySearchResultCollector(private val model: RouteSearchViewModel) {
  suspend operator fun invoke(result: ItinerarySearchResult) {
    model.updateItinerarySearchUI(result)
    model.updateLineStationOptionsState(result)
  }
}
