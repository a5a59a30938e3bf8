/*
 * Fetches the location for a set of coordinates for callers that use callbacks, and can also fill
 * in a panoramic id for each location found. Each public method builds a request key, launches a
 * job on the main dispatcher that does its network calls on the IO dispatcher, reports through the
 * callback, and stores the job in jobs under that key before returning the key. Both repositories
 * share one OkHttpClient and are only built when first used.
 */
package com.calvevel.legacy

import com.calvevel.legacy.requestparams.LocationByCoordinatesRequestParams
import com.calvevel.services.data.fetchlocationbycoordinates.factory.FetchLocationByCoordinatesFactory
import com.calvevel.services.data.fetchpanoramicid.factory.FetchPanoramicIdFactory
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.store.LocationStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated(message = "Use FetchLocationByCoordinatesRepository fetch in a coroutine instead")
object GetLocationByCoordinatesDownloadManager : DownloadManager() {

    /**
     * The one client is built when this object initializes and is passed to both repository
     * factories, so every fetch made here goes through it.
     */
    private val httpClient: OkHttpClient = NetworkProvider.provideOkHttpClient(
        NetworkUtils.getIdClient(),
        NetworkUtils.getApplicationId(),
    )

    /**
     * Kotlin's default lazy is synchronized, so each repository is created at most once, on its
     * first use through the getters below.
     */
    private val locationRepositoryLazy = lazy { createLocationRepository() }
    private val panoramicIdRepositoryLazy = lazy { createPanoramicIdRepository() }

    private fun createLocationRepository() = FetchLocationByCoordinatesFactory.make(httpClient)
    private fun createPanoramicIdRepository() = FetchPanoramicIdFactory.make(httpClient)

    internal fun getLocationRepository() = locationRepositoryLazy.value
    internal fun getPanoramicIdRepository() = panoramicIdRepositoryLazy.value

    fun getLocationByCoordinates(
        params: LocationByCoordinatesRequestParams,
        callback: RequestListener<LocationStore>,
    ): String {
        // The key joins the params' cache key with the callback's string form, for example "abc"
        // and "Listener@1f" give "abc Listener@1f".
        val requestKey = "${params.cacheKey} $callback"
        cancelRequest(requestKey)
        val job = coroutineScope.launch(Dispatchers.Main) {
            val result = runCatching {
                // The fetch runs on IO, and the result is parsed back on Main; runCatching turns
                // an error in either step into a failure.
                val rawContent = withContext(Dispatchers.IO) {
                    getLocationRepository().fetch(params.coordinates)
                }
                LocationStore.buildLocationStore(rawContent, false)
            }
            result
                .onSuccess { data ->
                    callback.onRequestSuccess(data)
                    cancelRequest(requestKey)
                }
                .onFailure { exception ->
                    callback.onRequestFailure(exception)
                    // The identity check means a failing job that has already been replaced in
                    // jobs under the same key leaves the newer job alone.
                    if (jobs[requestKey] === coroutineContext[Job]) cancelRequest(requestKey)
                }
        }
        jobs[requestKey] = job
        return requestKey
    }

    fun getLocationByCoordinatesWithPanoramicId(
        params: LocationByCoordinatesRequestParams,
        callback: RequestListener<LocationStore>,
    ): String {
        // The suffix keeps this request's key apart from a plain request made with the same params
        // and callback.
        val requestKey = "${params.cacheKey} $callback withPanoramicId"
        cancelRequest(requestKey)
        val job = coroutineScope.launch(Dispatchers.Main) {
            val locationStore =
                runCatching {
                    val rawContent = withContext(Dispatchers.IO) {
                        getLocationRepository().fetch(params.coordinates)
                    }
                    LocationStore.buildLocationStore(rawContent, false)
                }
            locationStore
                .onSuccess { data ->
                    withContext(Dispatchers.IO) {
                        // A failed panoramic lookup only marks that location, the others still go on
                        for (location in data.calvevelLocations) {
                            // Lookups run one after another on IO, and each result is written onto
                            // its location object before the callback sees data.
                            runCatching {
                                getPanoramicIdRepository().fetch(location.coordinate)
                            }
                                .onSuccess { panoramicId ->
                                    location.panoId = panoramicId.panoramicId
                                }
                                .onFailure {
                                    location.cannotGetPano()
                                }
                        }
                    }
                    // This runs back on Main only after every location has a panoramic id or has
                    // been marked by cannotGetPano.
                    callback.onRequestSuccess(data)
                    cancelRequest(requestKey)
                }
                .onFailure { exception ->
                    callback.onRequestFailure(exception)
                    if (jobs[requestKey] === coroutineContext[Job]) cancelRequest(requestKey)
                }
        }
        jobs[requestKey] = job
        return requestKey
    }
}
