/*
 * Repository that hands suggestion queries to the network data source and returns its result,
 * including null, unchanged.
 */
package com.calvevel.services.data.fetchsuggestions.repository

import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsNetwork
import com.calvevel.services.domain.fetchSuggestions.repository.FetchSuggestionsRepository
import com.calvevel.webservices.resource.store.SuggestionStore

class FetchSuggestionsRepositoryImpl(private val network: FetchSuggestionsNetwork) :
    FetchSuggestionsRepository {
    /**
     * withFilter is sent as "yes" when true and "no" otherwise; every other argument is passed
     * through as given.
     */
    override suspend fun fetch(
        query: String,
        location: String?,
        withFilter: Boolean,
        boundingBox: String,
        limit: Int
    ): SuggestionStore? =
        network.fetch(query, location, if (withFilter) "yes" else "no", boundingBox, limit)
}
