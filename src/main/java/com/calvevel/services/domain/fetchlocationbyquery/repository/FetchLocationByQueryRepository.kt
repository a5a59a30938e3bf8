/*
 * Declares the suspending location search behind a refine query string and a history flag. Tag id,
 * bounds (France), filter type (places) and filters (none) have defaults, and the result is a
 * LocationStoreJson.
 */
package com.calvevel.services.domain.fetchlocationbyquery.repository

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import com.calvevel.legacy.utils.SpdTagId
import com.calvevel.services.domain.fetchlocationbyquery.model.FilterType
import com.calvevel.webservices.resource.json.SuggestionJson
import com.calvevel.webservices.resource.json.location.LocationStoreJson

interface FetchLocationByQueryRepository {
    suspend fun fetch(
        id: SpdTagId = SpdTagId.SPD_RESPONSE_SEARCH,
        useDeVersionBeta: Int? = null,
        withHistory: Boolean,
        bounds: GeoBounds = GeoConstants.FRANCE,
        refineQueryString: String,
        type: FilterType = FilterType.PLACES,
        filters: SuggestionJson? = null,
    ): LocationStoreJson
}
