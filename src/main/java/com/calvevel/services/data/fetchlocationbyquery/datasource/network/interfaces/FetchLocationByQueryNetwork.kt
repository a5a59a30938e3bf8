/*
 * Sets the data-source contract for text location searches. The suggestion parameters default to
 * null, so callers may omit them, while favoriteCountry is nullable but must be passed explicitly.
 */
package com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces

import com.calvevel.webservices.resource.json.location.LocationStoreJson

interface FetchLocationByQueryNetwork {

    suspend fun fetch(
        tagId: String,
        favoriteCountry: Int?,
        extendBbox: String,
        bbox: String,
        query: String,
        format: String,
        suggestType: String? = null,
        suggestId: String? = null,
        suggestHist: Boolean? = null,
        suggestRank: String? = null,
        suggestChar: String? = null
    ): LocationStoreJson

}
