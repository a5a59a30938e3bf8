/*
 * Fetches points of interest along a journey, builds a LocationStore from the response, and hands
 * it to a RequestListener. Each request gets a key made from the params' cache key and the
 * callback, its job is stored in the inherited jobs map under that key, and the key is returned.
 * The fetch and the store building run on the IO dispatcher, and the callbacks run on the main
 * dispatcher.
 */
package com.calvevel.legacy

import com.calvevel.legacy.requestparams.PoisByJourneyRequestParams
import com.calvevel.legacy.utils.SpdTagId
import com.calvevel.services.data.fetchpoisbyjourney.factory.FetchPOIsByJourneyFactory
import com.calvevel.services.domain.fetchpoisbyjourney.repository.FetchPOIsByJourneyRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.store.LocationStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchPOIByJourneyFactory fetch in a coroutine instead")
object GetPOIsByJourneyDownloadManager : DownloadManager() {

    private val httpClient: OkHttpClient =
            NetworkProvider.provideOkHttpClient(NetworkUtils.getIdClient(), NetworkUtils.getApplicationId())

    /**
     * Kotlin's default lazy is synchronized, so the repository is built once even if several
     * threads ask for it at the same time; getPOIsByJourney first reaches it inside
     * withContext(Dispatchers.IO), so the factory runs off the main thread.
     */
    private val repositoryLazy = lazy { createRepository() }

    private fun createRepository(): FetchPOIsByJourneyRepository =
            FetchPOIsByJourneyFactory.make(httpClient)

    internal fun getRepository(): FetchPOIsByJourneyRepository = repositoryLazy.value

    fun getPOIsByJourney(
            params: PoisByJourneyRequestParams,
            callback: RequestListener<LocationStore>
    ): String {
        // The callback's toString is part of the key, so the same params with two listeners give
        // two keys, e.g. cacheKey "a" and a listener printing "L@1" give "a L@1".
        val messageKey = params.cacheKey + " " + callback
        // This runs before the new job is stored in jobs, so it sees whatever was registered
        // earlier under the same key.
        cancelRequest(messageKey)

        // Launch on the main thread; the fetch itself runs on the IO dispatcher
        val job = coroutineScope.launch(Dispatchers.Main) {
            // Anything thrown by the fetch, the store build or the filter, other than cancellation,
            // goes to onRequestFailure instead of propagating.
            runCatching {
                withContext(Dispatchers.IO) {
                    // With isApplication true, the request sends SPD_RESPONSE_APPLICATION, puts
                    // params.id in label and leaves query null; with false, it sends
                    // SPD_RESPONSE_CATEGORY and puts params.id in query instead; currentZoom is
                    // sent as the radius.
                    getRepository()
                            .fetch(
                                    radius = params.currentZoom,
                                    bounds = params.geoBounds,
                                    points = params.polyline,
                                    id = if (params.isApplication) SpdTagId.SPD_RESPONSE_APPLICATION else SpdTagId.SPD_RESPONSE_CATEGORY,
                                    query = if (!params.isApplication) params.id else null,
                                    label = if (params.isApplication) params.id else null,
                                    isExact = params.isExtendsBoundingBox
                            )
                            .let { fetchPOIsByJourneyResponse ->
                                LocationStore.buildLocationStore(
                                        fetchPOIsByJourneyResponse,
                                        object : LocationStore.BoundingBoxFilter {
                                            override fun filterLocation(
                                                    latitude: Double,
                                                    longitude: Double
                                            ): Boolean {
                                                // The filter's answer for each coordinate comes from
                                                // params.include.
                                                return params.include(latitude, longitude)

                                            }
                                        })
                            }
                }
            }
                    .onSuccess { locationStore ->
                        callback.onRequestSuccess(locationStore)
                        cancelRequest(messageKey)
                    }
                    .onFailure { throwable ->
                        ensureActive()
                        // runCatching also catches CancellationException, so ensureActive above
                        // rethrows for a cancelled job, and a cancelled request never reaches this
                        // call.
                        callback.onRequestFailure(throwable)
                        cancelRequest(messageKey)
                    }
        }

        // Register the job under its key so it can be cancelled
        jobs[messageKey] = job

        return messageKey
    }
}
