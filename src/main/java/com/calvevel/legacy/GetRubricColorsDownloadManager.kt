/*
 * Fetches the rubric color list on the IO dispatcher and hands the result or error to a listener
 * on the main dispatcher. Each call runs cancelRequest() first, then stores the launched coroutine
 * in the inherited job slot, and calls cancelRequest() again after the callback.
 */
package com.calvevel.legacy

import com.calvevel.services.data.fetchrubriccolors.factory.FetchRubricColorsFactory
import com.calvevel.services.domain.fetchrubriccolors.repository.FetchRubricColorsRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.json.rubrics.RubricColorsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchRubricColorsRepository fetch in a coroutine instead")
object GetRubricColorsDownloadManager : DownloadManager() {

    private val httpClient: OkHttpClient =
        NetworkProvider.provideOkHttpClient(NetworkUtils.getIdClient(), NetworkUtils.getApplicationId())

    /**
     * Lazy, so the repository is built on first fetch, inside the IO context.
     */
    private val repository: FetchRubricColorsRepository by lazy {
        makeRepository()
    }

    private fun makeRepository(): FetchRubricColorsRepository {
        return FetchRubricColorsFactory.make(httpClient)
    }

    /**
     * Cette méthode permet de récupérer la liste des couleurs associées aux rubriques.
     *
     * @param callback Le callback à appeler
     */
    fun getRubricColorsList(callback: RequestListener<RubricColorsStore>) {
        cancelRequest()
        job = coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.fetch()
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                cancelRequest()
            }.onFailure {
                // runCatching also catches CancellationException, so this rethrows it and a
                // cancelled job never reaches onRequestFailure.
                ensureActive()
                callback.onRequestFailure(it)
                cancelRequest()
            }
        }
    }
}
