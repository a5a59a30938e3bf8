/*
 * Loads a point of interest by id on the IO dispatcher and reports it to a listener on the main
 * dispatcher. Each request is keyed by the params' cache key plus the listener's string form, and
 * its job is stored under that key in the jobs map inherited from DownloadManager. Both overloads
 * share one HTTP client and two lazily built repositories. The first overload also fetches every
 * tab and calls complete on the location; the second does neither.
 */
package com.calvevel.legacy

import com.calvevel.legacy.requestparams.PoiByIdRequestParams
import com.calvevel.legacy.requestparams.PoiFromGeoEntityRequestParams
import com.calvevel.services.data.fetchpoifromgeoentity.factory.FetchPOIFromGeoEntityFactory
import com.calvevel.services.data.fetchpoitab.factory.FetchPOITabFactory
import com.calvevel.services.domain.fetchpoifromgeoentity.repository.FetchPOIFromGeoEntityRepository
import com.calvevel.services.domain.fetchpoitab.repository.FetchPOITabRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.model.dao.CalvevelLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("Use FetchPOITabRepository and FetchPOIFromGeoEntityRepository fetch in a coroutine instead")
object GetPoiByIdDownloadManager : DownloadManager() {

    private val httpClient = NetworkProvider.provideOkHttpClient(NetworkUtils.getIdClient(), NetworkUtils.getApplicationId())

    /**
     * Lazy, so a repository is only built on the first request that needs it.
     */
    private val tabRepositoryLazy = lazy { makeTabRepository() }

    private val geoEntityRepositoryLazy = lazy { makeGeoEntityRepository() }

    private fun makeGeoEntityRepository() = FetchPOIFromGeoEntityFactory.make(httpClient)

    private fun makeTabRepository() = FetchPOITabFactory.make(httpClient)

    private val tabRepository: FetchPOITabRepository
        get() = tabRepositoryLazy.value

    private val geoEntityRepository: FetchPOIFromGeoEntityRepository
        get() = geoEntityRepositoryLazy.value

    @Deprecated("Use FetchPOITabRepository and FetchPOIFromGeoEntityRepository fetch in a coroutine instead")
    fun getPoiById(params: PoiByIdRequestParams, requestListener: RequestListener<CalvevelLocation>): String {
        // The listener is part of the key, so different listeners for the same params get separate
        // jobs, while a repeat request from the same listener replaces its own.
        val cacheKey = params.cacheKey + " " + requestListener

        // Any earlier request under this key is cancelled before its entry in jobs is overwritten.
        cancelRequest(cacheKey)

        jobs[cacheKey] = coroutineScope.launch(Dispatchers.Main) {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    geoEntityRepository.fetch(params.poiId, params.appId, params.rubricId).apply {
                        //loading tabs
                        this.tabs.forEach { tab -> tabRepository.fetchTab(tab.url).let { addTab(it) } }
                    }
                }
            }

            result.onSuccess { locationJson ->
                val location = params.location
                    .let { if (it != null && it.isBackgroundPoi()) null else it }
                    ?: CalvevelLocation(locationJson).also { params.location = it }

                location.complete()

                requestListener.onRequestSuccess(location)
                cancelRequest(cacheKey)
            }

            result.onFailure { throwable ->
                ensureActive()
                requestListener.onRequestFailure(throwable)
                cancelRequest(cacheKey)
            }
        }

        // The caller can pass this key to cancelRequest.
        return cacheKey
    }

    @Deprecated("Use FetchPOIFromGeoEntityRepository fetch in a coroutine instead")
    fun getPoiById(params: PoiFromGeoEntityRequestParams, requestListener: RequestListener<CalvevelLocation>): String {
        val cacheKey = params.cacheKey + " " + requestListener

        cancelRequest(cacheKey)

        jobs[cacheKey] = coroutineScope.launch(Dispatchers.Main) {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    geoEntityRepository.fetch(
                        params.poiId,
                        params.appId,
                        params.rubricId,
                    )
                }
            }

            result.onSuccess { locationJson ->
                val location = params.location
                    .let { if (it != null && it.isBackgroundPoi()) null else it }
                    ?: CalvevelLocation(locationJson).also { params.location = it }

                requestListener.onRequestSuccess(location)
                cancelRequest(cacheKey)
            }

            result.onFailure { throwable ->
                ensureActive()
                requestListener.onRequestFailure(throwable)
                cancelRequest(cacheKey)
            }
        }

        return cacheKey
    }
}
