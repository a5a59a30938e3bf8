/*
 * Looks up a panoramic id for one coordinate and delivers the CalvevelPanoId to a RequestListener.
 * The request follows a fixed pattern: it builds a key from the cache key and the callback, passes
 * that key to cancelRequest, launches a main-dispatcher job that fetches on the IO dispatcher, and
 * stores the job under the key in the inherited jobs map.
 */
package com.calvevel.legacy

import com.calvevel.common.model.LatLng
import com.calvevel.legacy.requestparams.PanoramicIdRequestParams
import com.calvevel.services.data.fetchpanoramicid.factory.FetchPanoramicIdFactory
import com.calvevel.services.domain.fetchpanoramicid.repository.FetchPanoramicIdRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.model.dao.CalvevelPanoId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchPanoramicIdRepository fetch in a coroutine instead")
object GetPanoramicIdDownloadManager : DownloadManager() {

    private val httpClient: OkHttpClient =
            NetworkProvider.provideOkHttpClient(NetworkUtils.getIdClient(), NetworkUtils.getApplicationId())

    /**
     * The repository and its shared OkHttpClient are built on the first getRepository call, which
     * getPanoramicId makes on the IO dispatcher.
     */
    private val repositoryLazy = lazy { createRepository() }

    private fun createRepository(): FetchPanoramicIdRepository =
            FetchPanoramicIdFactory.make(httpClient)

    internal fun getRepository() = repositoryLazy.value

    fun getPanoramicId(
            params: PanoramicIdRequestParams,
            callback: RequestListener<CalvevelPanoId>
    ): String {
        // The same params sent with a different listener produce a different key, because the
        // callback's string form is appended to the cache key.
        val messageKey = params.cacheKey + " " + callback
        cancelRequest(messageKey)

        // Launch on the main thread; the fetch itself runs on the IO dispatcher
        val job = coroutineScope.launch(Dispatchers.Main) {
            // Any throwable from the fetch other than cancellation is delivered to onRequestFailure
            // instead of escaping the coroutine.
            runCatching {
                withContext(Dispatchers.IO) {
                    getRepository()
                            .fetch(
                                    with(params) {
                                        // Only the point-to-look-at latitude and longitude from
                                        // params reach the repository.
                                        LatLng(
                                                pointToLookAtLatitude,
                                                pointToLookAtLongitude
                                        )
                                    })
                }
            }
                    .onSuccess {
                        callback.onRequestSuccess(it)
                        cancelRequest(messageKey)

                    }
                    .onFailure {
                        ensureActive()
                        // ensureActive has already rethrown if the job was cancelled, so only real
                        // fetch failures reach the listener here.
                        callback.onRequestFailure(it)
                        cancelRequest(messageKey)
                    }
        }

        // Register the job under its key so it can be cancelled
        jobs[messageKey] = job

        // The returned key is the one the job is stored under in jobs.
        return messageKey
    }
}
