/*
 * Declares the autocomplete data source: search suggestions are fetched once in a suspend call
 * wrapped in a Result that can carry a failure, while history and bookmark suggestions are exposed
 * as flows.
 */
package fr.galrotec.domain.autocomplete.repositories

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.library.core.geo.LatLng
import kotlinx.coroutines.flow.Flow

interface AutocompletionRepository {
    /**
     * Both locations may be null, and poiTypes defaults to an empty list when omitted.
     */
    suspend fun getAutocompleteSuggestions(
        searchText: String,
        resultsCount: Int,
        closeLocation: LatLng?,
        fallbackLocation: LatLng?,
        poiTypes: List<FilteredPoiType> = listOf(),
    ): Result<List<AutocompletionSuggestion>>

    fun getHistoryPoiSuggestions(searchText: String, poiTypes: List<FilteredPoiType>): Flow<List<AutocompletionSuggestion.History>>

    fun getBookmarkPoiSuggestions(searchText: String): Flow<List<AutocompletionSuggestion.Bookmark>>
}
