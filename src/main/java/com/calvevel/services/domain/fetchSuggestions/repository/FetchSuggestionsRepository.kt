/*
 * Contract for fetching suggestions, with defaults so callers need only a query and a location: no
 * filter, ten results, France bounding box.
 */
package com.calvevel.services.domain.fetchSuggestions.repository

import com.calvevel.common.model.GeoConstants
import com.calvevel.webservices.resource.store.SuggestionStore

interface FetchSuggestionsRepository {
    suspend fun fetch(
        query: String,
        location: String?,
        withFilter: Boolean = false,
        boundingBox: String = DEFAULT_BOUNDING_BOX,
        limit: Int = DEFAULT_LIMIT,
    ): SuggestionStore?

    companion object {
        private const val DEFAULT_LIMIT = 10
        // Computed once when the companion initialises, not on each call.
        private val DEFAULT_BOUNDING_BOX = GeoConstants.FRANCE.getBoundingBoxString(4.0)
    }

}
