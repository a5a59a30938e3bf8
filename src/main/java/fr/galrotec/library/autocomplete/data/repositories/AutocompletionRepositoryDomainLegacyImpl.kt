/*
 * Serves point-of-interest, address and transit-stop autocompletion from a single remote search,
 * and each public getter filters the shared result by suggestion subtype. Both getters build the
 * same request from the search text and result limit. searchSuggestions first asks
 * loadCachedSuggestions for a hit and calls searchPoisV5 only when the request differs from the
 * previous one or the previous one produced nothing. The last request, its converted suggestions
 * and the user's selected suggestion live in mutable instance fields that every caller of this
 * instance shares.
 */
package fr.galrotec.library.autocomplete.data.repositories

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV2
import fr.galrotec.library.autocomplete.data.converters.RemotePoisToAutocompletionSuggestionLegacyConverter
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.database.referential.dao.ReferentialDao

import javax.inject.Inject

/**
 * Repository to handle point of interests autocompletion.
 */
class AutocompletionRepositoryDomainLegacyImpl @Inject constructor(
    private val referentialDao: ReferentialDao,
    private val pointsOfInterestSearchPoisApi: PointsOfInterestSearchPoisApi,
    private val remotePoisToAutocompletionSuggestionConverter: RemotePoisToAutocompletionSuggestionLegacyConverter,
) : AutocompletionRepositoryDomain {
    // Cache last search request and result, to avoid hitting API when next call is the same
    private var lastRequest: RemoteSearchPoisRequestV2? = null

    /**
     * Holds the converted, unfiltered suggestions for lastRequest; it is empty after a failed
     * call, a null body or an empty conversion, and an empty value disables the cache for that
     * request.
     */
    private var cachedSuggestions: List<AutocompletionSuggestion> = listOf()

    /**
     * Selection written by setSelectedSearchResult; it is null until the first call and is
     * independent of the search cache.
     */
    private var selectedSearchResult: AutocompletionSuggestion? = null

    private suspend fun searchSuggestions(
        rawSearchValue: String,
        maxResponses: Int,
    ): List<AutocompletionSuggestion> {

        val remoteSearchRequest = RemoteSearchPoisRequestV2(
            maxResponses,
            rawSearchValue,
        )

        // getOrElse runs the block only when loadCachedSuggestions returns a failure, so a cache
        // hit skips the API entirely.
        return loadCachedSuggestions(remoteSearchRequest).getOrElse {
            val apiResult =
                pointsOfInterestSearchPoisApi.searchPoisV5(remoteSearchRequest)

            val places = when (apiResult) {
                is ApiResult.Failure -> {
                    // A failed call yields an empty list rather than an error, so callers cannot
                    // tell a failure from an absence of matches.
                    listOf()
                }
                is ApiResult.Response -> {
                    // A response with no body also ends up as an empty list.
                    val remoteSearchPoisV2 = apiResult.response.body()

                    if (remoteSearchPoisV2 != null) {
                        remotePoisToAutocompletionSuggestionConverter.convert(remoteSearchPoisV2)
                    } else {
                        listOf()
                    }
                }
            }

            // Cache suggestions received from API, in case next call would be the same
            lastRequest = remoteSearchRequest
            // Storing the unfiltered list lets both getters reuse it: a POI search for "gare" with
            // limit 10 followed by a transport search with the same values makes only one API
            // call.
            cachedSuggestions = places
            cachedSuggestions
        }
    }

    /**
     * Return cached suggestions if [body] equals to previous request (in case next call would be the same).
     */
    private fun loadCachedSuggestions(
        body: RemoteSearchPoisRequestV2,
    ): Result<List<AutocompletionSuggestion>> {
        // The new request must equal lastRequest and the cache must be non-empty, so an empty
        // previous result always triggers a fresh API call.
        return if (body == lastRequest &&
            cachedSuggestions.isNotEmpty()
        ) {
            Result.success(cachedSuggestions)
        } else {
            // The request is recorded together with the API result, so it stays recorded even
            // when that call fails.
            Result.failure(Throwable("No autocomplete suggestion cache available"))
        }
    }

    override suspend fun getAutocompletePoiAndAddresses(
        rawSearchValue: String,
        maxResponses: Int,
    ): List<AutocompletionSuggestion> =
        searchSuggestions(
            rawSearchValue,
            maxResponses,
        ).filter {
            // Keeps places, addresses and event places; stop areas and stop places are dropped
            // here and served by getAutocompletePublicTransportation.
            it is AutocompletionSuggestion.Place ||
                    it is AutocompletionSuggestion.Address ||
                    it is AutocompletionSuggestion.EventPlace
        }

    override suspend fun getAutocompletePublicTransportation(
        rawSearchValue: String,
        maxResponses: Int,
    ): List<AutocompletionSuggestion> =
        searchSuggestions(
            rawSearchValue,
            maxResponses,
        ).filter {
            // maxResponses limits the API result before this filter runs, so fewer than
            // maxResponses suggestions can come back.
            it is AutocompletionSuggestion.StopArea ||
                    it is AutocompletionSuggestion.StopPlace
        }

    override suspend fun getSelectedSearchResult(): AutocompletionSuggestion? {
        return selectedSearchResult
    }

    override suspend fun setSelectedSearchResult(autocompletionSuggestion: AutocompletionSuggestion) {

        selectedSearchResult = autocompletionSuggestion
    }
}
