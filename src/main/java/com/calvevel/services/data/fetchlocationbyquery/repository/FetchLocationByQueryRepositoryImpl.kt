/*
 * Turns a domain-level search request into the flat parameter list the network layer expects, and
 * returns its LocationStoreJson unchanged.
 */
package com.calvevel.services.data.fetchlocationbyquery.repository

import com.calvevel.common.model.GeoBounds
import com.calvevel.legacy.utils.SpdTagId
import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryNetwork
import com.calvevel.services.domain.fetchlocationbyquery.model.FilterType
import com.calvevel.services.domain.fetchlocationbyquery.model.toSuggestionData
import com.calvevel.services.domain.fetchlocationbyquery.repository.FetchLocationByQueryRepository
import com.calvevel.services.utils.formatCoordinates
import com.calvevel.webservices.resource.json.SuggestionJson
import com.calvevel.webservices.resource.json.location.LocationStoreJson

internal class FetchLocationByQueryRepositoryImpl(
    private val network: FetchLocationByQueryNetwork,
) : FetchLocationByQueryRepository {
    override suspend fun fetch(
        spd: SpdTagId,
        pageNo: Int?,
        isIncludeMapAd: Boolean,
        geoBounds: GeoBounds,
        searchString: String,
        filterType: FilterType,
        entrySuggest: SuggestionJson?
    ): LocationStoreJson {
        // With no entry suggestion this is null, so all five suggestion fields below are sent as
        // null.
        val suggestDataEntity = entrySuggest?.toSuggestionData()

        // The arguments after suggestType and suggestId are positional, so their order must match
        // the network fetch signature.
        return network.fetch(
            spd.name,
            pageNo,
            if (isIncludeMapAd) "1" else "0",
            geoBounds.formatCoordinates(),
            searchString,
            filterType.label,
            suggestType = suggestDataEntity?.suggestType,
            suggestId = suggestDataEntity?.suggestId,
            suggestDataEntity?.isSuggestHist,
            suggestDataEntity?.suggestRank,
            suggestDataEntity?.suggestChar,
        )
    }
}
