/*
 * Fetches elevation data for an encoded polyline on the IO dispatcher and reports the result or
 * error to a RequestListener on Main. Each request's job is kept in the inherited jobs map under a
 * key from the callback, which is returned for later cancellation.
 */
package com.calvevel.legacy

import com.calvevel.common.model.json.elevation.ElevationJson
import com.calvevel.services.data.fetchelevation.factory.FetchElevationFactory
import com.calvevel.services.domain.fetchelevation.repository.FetchElevationRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Download elevation
 */
@Deprecated(message = "Use FetchElevationRepository fetch in a coroutine instead")
object GetElevationDownloadManager : DownloadManager() {
    /**
     * Created eagerly when the object is initialised and used only to build the repository.
     */
    private val elevationHttpClient: OkHttpClient =
        NetworkProvider.provideOkHttpClient(
            NetworkUtils.getIdClient(),
            NetworkUtils.getApplicationId()
        )

    /**
     * Created on the first fetch, inside the IO block.
     */
    private val elevationRepositoryLazy by lazy { createElevationRepository() }

    private fun createElevationRepository(): FetchElevationRepository =
        FetchElevationFactory.make(elevationHttpClient)

    private val elevationRepository: FetchElevationRepository
        get() = elevationRepositoryLazy

    /**
     * Download elevation
     *
     * @param encodedPolyline   encoded Polyline of the points list
     * @param callback          RequestListener<ElevationJson>
     * @return identifier of the request. You can use this to cancel the download (usually in a *onDestroy()* method)
     */
    fun getElevation(encodedPolyline: String, callback: RequestListener<ElevationJson?>): String {
        // The key depends only on the callback, so two polylines sent through one listener cannot
        // run at once: the second call cancels the first.
        val key = callback.toString()
        cancelRequest(key)
        jobs[key] = coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    elevationRepository.fetch(encodedPolyline)
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                cancelRequest(key)
            }.onFailure {
                callback.onRequestFailure(it)
                // runCatching also catches cancellation, so the listener receives a
                // CancellationException when the job is cancelled; isActive is then false and the
                // cleanup call is skipped.
                if (isActive) cancelRequest(key)
            }
        }
        return key
    }
}
