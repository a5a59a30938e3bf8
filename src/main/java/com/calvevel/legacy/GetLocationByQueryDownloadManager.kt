/*
 * Searches locations for a legacy RequestListener: the request params are mapped to repository
 * arguments, fetched on the IO dispatcher and turned into a LocationStore. The result is delivered
 * on the main dispatcher. Each job is stored in the inherited jobs map under a key made from the
 * params' cacheKey and the listener. A new call with the same key first passes that key to
 * cancelRequest, and the key is returned so the caller can cancel later.
 */
package com.calvevel.legacy

import com.calvevel.legacy.requestparams.LocationByQueryRequestParams
import com.calvevel.legacy.utils.SpdTagId
import com.calvevel.services.data.fetchlocationbyquery.factory.FetchLocationByQueryFactory
import com.calvevel.services.domain.fetchlocationbyquery.model.FilterType
import com.calvevel.services.domain.fetchlocationbyquery.repository.FetchLocationByQueryRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.store.LocationStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("Use FetchLocationByQueryRepository fetch in a coroutine instead")
object GetLocationByQueryDownloadManager : DownloadManager() {

    private val httpClient =
        NetworkProvider.provideOkHttpClient(NetworkUtils.getIdClient(), NetworkUtils.getApplicationId())

    private fun createRepository(): FetchLocationByQueryRepository {
        return FetchLocationByQueryFactory.make(httpClient)
    }

    private val repository = lazy { createRepository() }

    private fun getRepository() = repository.value

    fun getLocationByQuery(params: LocationByQueryRequestParams, callback: RequestListener<LocationStore>): String {
        // Two calls share a key only when both the params' cacheKey and the listener's toString
        // match.
        val cacheKey = params.cacheKey + " " + callback.toString()
        cancelRequest(cacheKey)

        jobs[cacheKey] = coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    // Route searches use the itinerary response tag and all other searches use the
                    // plain search tag.
                    val id = if (params.isForRoute) SpdTagId.SPD_RESPONSE_SEARCH_ITINERARY else SpdTagId.SPD_RESPONSE_SEARCH
                    val extendsBoundingBox = params.extendsBoundingBox
                    val geoBounds = params.geoBounds
                    val searchedText = params.searchedText
                    // The filter label is matched against FilterType labels. A label with no
                    // match, such as an unknown string, falls back to PLACES.
                    val type = FilterType.values().firstOrNull { it.label == params.filter } ?: FilterType.PLACES
                    val suggestion = params.suggestion
                    val favoriteCountry = params.favoriteCountry
                    val json = getRepository().fetch(
                        id,
                        favoriteCountry,
                        extendsBoundingBox,
                        geoBounds,
                        searchedText,
                        type,
                        suggestion
                    )
                    LocationStore.buildLocationStore(json, false)
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                cancelRequest(cacheKey)
            }.onFailure {
                // If the job was cancelled, this throws CancellationException before the listener
                // runs, so a cancelled search reports no failure.
                ensureActive()
                callback.onRequestFailure(it)
                cancelRequest(cacheKey)
            }
        }

        return cacheKey
    }
}
