/*
 * Fetches point-of-interest, address and public-transport suggestions from the remote search API,
 * and keeps the user's selected suggestion in memory. Both public search methods go through one
 * shared fetch that caches the last request with its converted list. Querying places and then
 * transport for the same text and limit therefore costs a single call, and each caller filters out
 * its own suggestion kinds.
 */
package fr.galrotec.library.autocomplete.data.repositories

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV3
import fr.galrotec.library.autocomplete.data.converters.RemotePoisToAutocompletionSuggestionConverter
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.database.referential.dao.ReferentialDao
import javax.inject.Inject

class AutocompletionRepositoryDomainImpl @Inject constructor(
    private val referentialDao: ReferentialDao,
    private val pointsOfInterestApi: PointsOfInterestSearchPoisApi,
    private val converter: RemotePoisToAutocompletionSuggestionConverter
) : AutocompletionRepositoryDomain {

  /**
   * Only the most recent request and its list are kept, and a new query replaces both.
   */
  private var lastRequest: RemoteSearchPoisRequestV3? = null
  /**
   * This is held only in memory and is null until setSelectedSearchResult is first called.
   */
  private var selectedResult: AutocompletionSuggestion? = null
  private var cachedSuggestions: List<AutocompletionSuggestion> = emptyList()

  override suspend fun getSelectedSearchResult(): AutocompletionSuggestion? {
    return selectedResult
  }

  override suspend fun setSelectedSearchResult(autocompletionSuggestion: AutocompletionSuggestion) {
    selectedResult = autocompletionSuggestion
  }

  override suspend fun getAutocompletePoiAndAddresses(
      rawSearchValue: String,
      maxResponses: Int
  ): List<AutocompletionSuggestion> {
    return fetchSuggestions(rawSearchValue, maxResponses).filter { suggestion ->
      suggestion is AutocompletionSuggestion.Place ||
          suggestion is AutocompletionSuggestion.Address ||
          suggestion is AutocompletionSuggestion.EventPlace
    }
  }

  override suspend fun getAutocompletePublicTransportation(
      rawSearchValue: String,
      maxResponses: Int
  ): List<AutocompletionSuggestion> {
    return fetchSuggestions(rawSearchValue, maxResponses).filter { suggestion ->
      suggestion is AutocompletionSuggestion.StopArea ||
          suggestion is AutocompletionSuggestion.StopPlace
    }
  }

  private suspend fun fetchSuggestions(
      rawSearchValue: String,
      maxResponses: Int
  ): List<AutocompletionSuggestion> {
    val body = RemoteSearchPoisRequestV3(maxResponses, rawSearchValue)
    val cache = getCachedSuggestions(body)

    // An empty cached list counts as a miss, so a failed or empty response is fetched again on the
    // next identical query.
    if (cache.isSuccess) return cache.getOrThrow()

    val result = pointsOfInterestApi.searchPoisV6(body)
    lastRequest = body
    // A failed call or a missing response body gives an empty list instead of an error, so callers
    // get the same result as when nothing matched.
    cachedSuggestions = when (result) {
      is ApiResult.Failure -> emptyList()
      is ApiResult.Response -> result.response.body()?.let { converter.convert(it) } ?: emptyList()
    }
    return cachedSuggestions
  }

  /**
   * lastRequest is stored by fetchSuggestions together with the fetched list, so a request still
   * in flight never matches the previous query's cache.
   */
  private fun getCachedSuggestions(body: RemoteSearchPoisRequestV3) =
      if (body != lastRequest || cachedSuggestions.isEmpty()) {
        kotlin.Result.failure<List<AutocompletionSuggestion>>(
            Throwable("No autocomplete suggestion cache available"))
      } else {
        Result.success(cachedSuggestions)
      }
}
