/*
 * Bundles one autocomplete result: the raw input with its type and origin, an optional current
 * location, and separate search, history and bookmark suggestion lists.
 */
package fr.galrotec.domain.autocomplete.models

import fr.galrotec.domain.itineraries.analytics.RouteTracker

data class PoiSuggestions(
    val rawSearchInput: String,
    val type: PoiSuggestionInputType,
    val origin: RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin,
    val currentLocation: AutocompletionSuggestion.CurrentLocation?,
    val searchPoiSuggestions: List<AutocompletionSuggestion>,
    val historyPoiSuggestions: List<AutocompletionSuggestion>,
    val bookmarkPoiSuggestions: List<AutocompletionSuggestion>,
)
