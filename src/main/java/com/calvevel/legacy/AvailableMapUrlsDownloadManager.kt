/*
 * Fetches the list of available map styles and hands the result to a listener callback. The
 * repository work runs on the IO dispatcher and the callbacks run on the main one. Each launch is
 * stored in the inherited jobs map under an id built from a tag and the callback's toString. The
 * repository is created once, on first use, from a single OkHttpClient.
 */
package com.calvevel.legacy

import com.calvevel.services.data.fetchmapstyles.factory.FetchMapUrlsFactory
import com.calvevel.services.domain.fetchmapstyles.repository.FetchMapStylesRepository
import com.calvevel.webservices.resource.json.map.AvailableStyles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated(message = "Use FetchMapUrlsRepository fetch in a coroutine instead")
object AvailableMapUrlsDownloadManager : DownloadManager() {
    private const val MAP_STYLES_TAG = "FETCH_MAP_STYLES"

    private val httpClient = OkHttpClient()

    private val repositoryLazy = lazy {
        createRepository()
    }

    private fun createRepository(): FetchMapStylesRepository {
        return FetchMapUrlsFactory.make(httpClient)
    }

    private fun getRepository(): FetchMapStylesRepository {
        return repositoryLazy.value
    }

    /**
     * Example id: "FETCH_MAP_STYLES " plus callback.toString(). Calling again with the same
     * callback cancels the earlier job. The returned id can be passed to cancelRequest(key).
     */
    fun getAvailableMapUrls(callback: RequestListener<AvailableStyles>): String {
        val jobId = MAP_STYLES_TAG + " " + callback.toString()
        this.cancelRequest(jobId)

        jobs.put(
            jobId,
            coroutineScope.launch(Dispatchers.Main) {
                val res = runCatching {
                    withContext(Dispatchers.IO) {
                        val mapStylesDto = getRepository().fetch()
                        AvailableStyles(mapStylesDto)
                    }
                }
                if (res.isSuccess) {
                    callback.onRequestSuccess(res.getOrThrow())
                    this@AvailableMapUrlsDownloadManager.cancelRequest(jobId)
                }
                // runCatching also captures cancellation; ensureActive rethrows in that case, so a
                // cancelled job never reaches onRequestFailure.
                res.exceptionOrNull()?.let { error ->
                    ensureActive()
                    callback.onRequestFailure(error)
                    this@AvailableMapUrlsDownloadManager.cancelRequest(jobId)
                }
            }
        )
        return jobId
    }
}
